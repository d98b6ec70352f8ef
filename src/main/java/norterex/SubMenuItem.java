/*
 * A menu contributor that offers a sub-menu restored from settings; subMenu stays null until
 * visit(SettingsReader) has run.
 */
package norterex;

final class SubMenuItem
  implements MenuContributor
{
  private Menu subMenu;

  public SubMenuItem()
  {
  }

  public void contributeTo(ContextBinding binding)
  {
    binding.onMenu(this.subMenu);
  }

  public String toString()
  {
    return "menu " + this.subMenu.getTitle();
  }

  public Menu getSubMenu()
  {
    return this.subMenu;
  }

  public void visit(SettingsStore store)
    throws ToolException
  {
    store.setValue("subMenu", this.subMenu);
  }

  public void visit(SettingsReader reader)
    throws ToolException
  {
    // A missing "subMenu" entry is a FatalError, so after a successful read the field is never
    // null.
    this.subMenu = ((Menu)reader.getValue("subMenu", (PanelSettings)null));
    if (this.subMenu == null)
      throw new FatalError("subMenu expected");
  }
}
