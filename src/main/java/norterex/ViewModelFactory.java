package norterex;

class ViewModelFactory extends ConfiguredPersister {

    final ViewOwner owner;

    ViewModelFactory(ViewOwner owner, Services settings) {
        super(settings);
        this.owner = owner;
    }

    @Override
    protected DocumentFrame createNode(String key, Services settings) {
        // Each node gets the owner's listener and callback, plus a factory built from the
        // repository's remotes context.
        return DocumentFrameFactory.create(
                key,
                settings,
                this.owner.listener,
                this.owner.callback,
                FactoryPanel.createFactory(this.owner.repository.getRemotes().getContext()));
    }

}
