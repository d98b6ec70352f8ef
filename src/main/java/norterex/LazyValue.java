package norterex;

/**
 *  Value that might need to be loaded lazily before accessed.
 *
 */
final class LazyValue implements TreeDataAccess {

  /**
   *  Creates a new value.
   *
   *  @param    livingIndex     The index in the tree.
   *  @param    available       The initial availability flag.
   *  @param    loadStrategy    The strategy for loading.
   */
  public LazyValue(int livingIndex, boolean available, Applier loadStrategy) {
    index = livingIndex;
    this.available = available;
    loader = loadStrategy;
  }


  /**
   *  Gets the availability flag.
   */
  public boolean isAvailable() {
    return available;
  }


  /**
   *  Reads the value, running the loader first if no value is set.
   */
  public String read(ValueSupplier helper) throws PasswordCancelledException {
    // A null value triggers the loader on every read; a loader that sets nothing makes read return
    // null.
    if (value == null) {
      // The loader gets the stored flag here but the new flag in write, so the two calls can
      // differ.
      loader.apply(available, helper);
    }

    return value;
  }


  /**
   *  Writes the value, running the loader first if the new value is not empty.
   */
  public void write(String newValue, boolean isAvailable, ValueSupplier helper)
    throws PasswordCancelledException
  {
    // Null or empty values are stored without calling the loader.
    if ((newValue != null) && (newValue.length() > 0)) {
      loader.apply(isAvailable, helper);
    }

    // The value and flag are set after the loader runs, so if it throws
    // PasswordCancelledException, neither changes.
    value = newValue;
    this.available = isAvailable;
  }


  /**
   *  Gets the living representation of the value.
   *
   *  @return   The index in the tree model.
   */
  public int getIndex() {
    return index;
  }


  /**
   *  Gets the value of the value. To be used carefully!
   *
   *  @return   The value or <code>null</code> if not set.
   */
  public String getValue() {
    return value;
  }


  /**
   *  Sets the value of the value. To be used carefully!
   *
   *  @param    newValue     The new value.
   */
  public void setValue(String newValue) {
    this.value = newValue;
  }


  /**
   *  Sets the availability of the value. To be used carefully!
   *
   *  @param    loaded     The new availability flag.
   */
  public void setLoaded(boolean loaded) {
    available = loaded;
  }


// Members
  private final int index;
  private final Applier loader;
  private String value;
  private boolean available;
}
