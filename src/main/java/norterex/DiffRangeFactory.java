package norterex;

/**
 * Creates the ranges that a comparison reports, each an inclusive range of the left side and one
 * of the right side. A null result leaves the range out.
 */
interface DiffRangeFactory {
    /**
     * A range where both sides match.
     */
    Object matchForward(int begin1, int end1, int begin2, int end2);

    /**
     * A range where the sides differ; either side may be empty (end = begin - 1).
     */
    Object matchBackward(int begin1, int end1, int begin2, int end2);
}
