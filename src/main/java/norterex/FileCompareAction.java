/*
 * Operation run against a ProjectPaths value that may fail with IOException.
 */
package norterex;

import java.io.IOException;

public interface FileCompareAction
{
	void process(ProjectPaths projectPaths) throws IOException;
}
