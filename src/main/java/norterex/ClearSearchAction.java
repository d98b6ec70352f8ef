/*
 * Command that clears the search field reached through its owner's owner by setting the field's
 * text to null.
 */
package norterex;

class ClearSearchAction extends CommandAction {

    final FilterFactory owner;

    ClearSearchAction(FilterFactory owner) {
        this.owner = owner;
    }

    @Override
    public void perform() {
        owner.owner.getSearchField().setSearchText((String) null);
    }
}
