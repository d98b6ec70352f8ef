package norterex;

import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Help > Register reads the chosen licence file through the program's licence cache before it is
 * copied in: a file that fails the check is refused and nothing is installed. No key is made.
 */
public class RegisterLicenceJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void fileThatFailsTheCheckIsRefused() throws Exception {
    CacheFile licence = new LicenseInfo();
    licence.setDirectory(tmp.newFolder("settings"));
    File chosen = tmp.newFile("licence.txt");
    write(chosen, "Name=Somebody\nFreeUpdatesUntil=2030-01-01\n");

    try {
      licence.readFile(chosen);
      fail("an unsigned licence file was accepted");
    } catch (AppException2 refused) {
      // the refusal the register dialog shows as "The specified file is invalid."
    } catch (java.io.IOException refused) {
      // likewise
    }
    assertFalse(licence.getFile().exists());
    assertTrue(licence.needsUpdate());
  }
}
