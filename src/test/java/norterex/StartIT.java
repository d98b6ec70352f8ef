package norterex;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program the way its main class does, with an empty home folder, goes through the
 * first-start setup dialog as a user does (agreement, non-commercial use) and waits for the
 * project window. Runs from the packaged jar and needs a display (CI runs the build under xvfb-run).
 */
public class StartIT {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test(timeout = 180000)
  public void startsThroughSetupToTheProjectWindow() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    System.setProperty("user.home", tmp.getRoot().getAbsolutePath());
    Thread main = new Thread(new Runnable() {
      public void run() {
        new NorteRexApplication(new String[0]).printInstallHelp();
      }
    });
    main.setDaemon(true);
    main.start();

    Window setup = waitForWindow(Window.class, "Setup NorteRex");
    click(find(setup, JCheckBox.class, "agree"));
    while (true) {
      JButton finish = (JButton) find(setup, JButton.class, "Finish");
      if (finish.isEnabled()) {
        click(finish);
        break;
      }
      AbstractButton nonCommercial = find(setup, JRadioButton.class, "Non-commercial");
      if (nonCommercial != null && nonCommercial.isShowing()) {
        click(nonCommercial);
      }
      // The user information page: name, then e-mail.
      String value = "Test User";
      for (Component field : all(setup, JTextField.class)) {
        JTextField text = (JTextField) field;
        if (text.isShowing() && text.isEditable() && text.getText().length() == 0) {
          setText(text, value);
          value = "test@example.com";
        }
      }
      String page = pageText(setup);
      click(find(setup, JButton.class, "Next"));
      for (int i = 0; i < 100 && page.equals(pageText(setup)); i++) {
        Thread.sleep(100);
      }
    }

    ProjectFrame frame = (ProjectFrame) waitForWindow(ProjectFrame.class, "NorteRex");
    assertTrue(frame.getJMenuBar().getMenuCount() > 0);
  }

  private static Window waitForWindow(Class type, String title) throws InterruptedException {
    for (int i = 0; i < 1200; i++) {
      for (Window window : Window.getWindows()) {
        String text = window instanceof Dialog ? ((Dialog) window).getTitle()
            : window instanceof Frame ? ((Frame) window).getTitle() : null;
        if (type.isInstance(window) && window.isShowing() && text != null && text.contains(title)) {
          return window;
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no window " + title);
  }

  private static String pageText(Container root) {
    StringBuilder text = new StringBuilder();
    for (Component label : all(root, JLabel.class)) {
      if (label.isShowing()) {
        text.append(((JLabel) label).getText()).append('|');
      }
    }
    return text.toString();
  }

  private static AbstractButton find(Container root, Class type, String text) {
    for (Component button : all(root, type)) {
      String label = ((AbstractButton) button).getText();
      if (label != null && label.contains(text)) {
        return (AbstractButton) button;
      }
    }
    return null;
  }

  private static List<Component> all(Container root, Class type) {
    List<Component> found = new ArrayList<Component>();
    for (Component child : root.getComponents()) {
      if (type.isInstance(child)) {
        found.add(child);
      }
      if (child instanceof Container) {
        found.addAll(all((Container) child, type));
      }
    }
    return found;
  }

  private static void click(final AbstractButton button) throws Exception {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        button.doClick();
      }
    });
  }

  private static void setText(final JTextField field, final String text) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        field.setText(text);
      }
    });
  }
}
