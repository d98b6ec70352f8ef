/*
 * Collects resolved command actions into an ActionReceiver. Attaching flushes the receiver, then
 * each action id is looked up in the FrameRegistry and added, with unknown ids skipped.
 */
package norterex;

class ForwardingListener extends ContextBinding {
    final ActionReceiver sink;
    final FrameRegistry resolver;
    final Menu parent;

    ForwardingListener(Menu menu, ActionReceiver actionSink, FrameRegistry registry) {
        super();
        parent = menu;
        sink = actionSink;
        resolver = registry;
    }

    @Override
    public void onAttach() {
        sink.flush();
    }

    @Override
    public void onActionId(ActionId actionId) {
        CommandAction action = resolver.get(actionId);
        if (action == null)
            return;

        sink.add(action);
    }
}
