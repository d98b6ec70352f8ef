package norterex;

/**
 * Fills a toolbar from the visited elements: each action item whose action the registry holds
 * becomes a button, and a separator item starts a new button group. Submenus and custom items
 * have no toolbar form and are left out.
 */
class ToolBarFiller extends ContextBinding {

    final ToolBarBuilder2 toolBar;
    final FrameRegistry registry;

    ToolBarFiller(ToolBarBuilder2 toolBar, FrameRegistry registry) {
        super();
        this.toolBar = toolBar;
        this.registry = registry;
    }

    @Override
    public void onAttach() {
        toolBar.startGroup();
    }

    @Override
    public void onActionId(ActionId actionId) {
        CommandAction action = registry.get(actionId);
        if (action != null) {
            toolBar.addButton(action);
        }
    }
}
