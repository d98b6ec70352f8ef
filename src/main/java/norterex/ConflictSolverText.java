/*
 * Holds the fixed display name and description text of the conflict solver.
 */
package norterex;

public final class ConflictSolverText {
    public static String getName() {
        return "Conflict Solver";
    }

    public static String getDescription() {
        return "Allows to visually resolve conflicts in conflict files after a merge.";
    }
}
