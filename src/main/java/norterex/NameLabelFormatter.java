/*
 * Builds a display label from a Context5. The label is the local name, followed in parentheses by
 * the repository path when that path differs from the remote name, and by "duplicate!" when the
 * repository status is conflicted, the two joined with a comma. For example, name "a", path "x"
 * and a conflicted status give "a (x, duplicate!)"; with neither extra, the bare name is returned.
 */
package norterex;

class NameLabelFormatter implements ValueFormatter {

    public String formatLabel(Context5 context) {
        UnixPath nameContext = context.getLocalInfo();
        String name = nameContext.getName();
        IndexWorkTreeStatus status = context.getRepository();
        // A null status means no path and no conflict marker, so the label is then just the name.
        String path = status != null ? status.getPath() : null;
        StringBuilder builder = new StringBuilder();
        if (path != null && !path.equals(context.getRemoteInfo().getName())) {
            builder.append(path);
        }
        if (status != null && status.isConflicted()) {
            if (builder.length() > 0) {
                builder.append(", ");
            }

            builder.append("duplicate!");
        }

        if (builder.toString().equals("")) {
            return name;
        } else {
            return name + " (" + builder.toString() + ")";
        }
    }

    /**
     * Expects a Context5; any other value throws ClassCastException.
     */
    public String format(Object value) {
        return formatLabel((Context5) value);
    }
}
