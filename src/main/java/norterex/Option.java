/*
 * Wraps a JGit RefSpec built from a source, an optional destination and a force flag. Factories
 * give an empty spec, a spec with the same branch on both sides, and a spec parsed from text.
 * parse rethrows any RefSpec failure as ProgramException, and @SneakyThrows lets it leave without
 * a throws clause.
 */
package norterex;

import lombok.SneakyThrows;

import org.eclipse.jgit.transport.RefSpec;

public class Option {

    private final RefSpec spec;
    
    public static String toBranchName(Option option) {
        String spec = option.getSource();
        // refs/heads/main gives main; a source such as refs/tags/v1 gives null.
        if (!spec.startsWith("refs/heads/")) {
            return null;
        }
        return spec.substring("refs/heads/".length());
    }
    
    public static Option empty() {
        return new Option("", "", false);
    }

    /**
     * forBranch("dev") gives refs/heads/dev:refs/heads/dev without force.
     */
    public static Option forBranch(String branchName) {
        return new Option("refs/heads/" + branchName,
                "refs/heads/" + branchName,
                false);
    }
    
    public static Option create(String source, String destination, boolean forceUpdate) {
        return new Option(source, destination, forceUpdate);
    }

    @SneakyThrows
    public static Option parse(String spec) {
        RefSpec refSpec;
        try {
            refSpec = new RefSpec(spec);
        } catch (Exception e) {
            throw new ProgramException(e);
        }
        
        return new Option(refSpec.getSource(), refSpec.getDestination(), refSpec.isForceUpdate());
    }
    
    private Option(String source, String destination, boolean forceUpdate) {
        // Force adds a leading '+', and a non-null destination adds ':' and the destination. So
        // (a, b, true) gives +a:b and (a, null, false) gives a; the result is parsed again by
        // RefSpec.
        String spec = (forceUpdate ? "+" : "") + source + (destination != null ? ":" + destination : "");
        this.spec = new RefSpec(spec);
    }
    
    /**
     * Wraps RefSpec's own text as CgRefSpec[...]; toSpecString returns that text without the
     * wrapper.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CgRefSpec");
        builder.append("[");
        builder.append(spec);
        builder.append(']');
        return builder.toString();
    }

    public String getSource() {
        return spec.getSource();
    }

    public String getDestination() {
        return spec.getDestination();
    }

    public String toSpecString() {
        return spec.toString();
    }
    
}
