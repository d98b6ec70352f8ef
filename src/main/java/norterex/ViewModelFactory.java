/*
 * Persister whose createNode builds a DocumentFrame for a key through RepositoryTask.create. It
 * takes the diff panel factory, the progress monitor and a close veto from the owning
 * FileCompareHandler. The owner's fields are read on each createNode call, not at construction.
 */
package norterex;

class ViewModelFactory extends ConfiguredPersister {

    final FileCompareHandler owner;

    ViewModelFactory(FileCompareHandler owner, Services settings) {
        super(settings);
        this.owner = owner;
    }

    @Override
    protected DocumentFrame createNode(String key, Services settings) {
        return RepositoryTask.create(
                key,
                settings,
                this.owner.diffPanelFactory,
                this.owner.progressMonitor,
                FactoryPanel.createFactory(this.owner.frameSettings.createContent().getCloseVeto()));
    }

}
