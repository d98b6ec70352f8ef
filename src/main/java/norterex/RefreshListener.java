package norterex;

/**
 * Validates the selection of the {@link FileSaveDialog} on each change.
 */
class RefreshListener implements StatusListener2 {

  /**
   * Calls validateSelection on the target at every change.
   */
  final FileSaveDialog target;

  RefreshListener(FileSaveDialog pTarget) {
    target = pTarget;
  }

  /**
   * @see StatusListener2#changed(norterex.ConfigurablePanel)
   */
  public void changed(ConfigurablePanel pSender) {
    target.validateSelection();
  }
}
