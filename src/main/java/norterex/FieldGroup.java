/*
 * Bundles three text documents, each with its own IndexedChain handler, plus an optional file item
 * list, and sends change notices from all of them to one shared ReferenceTracker. The first two
 * documents get interactive rebase options, with true and false, and the third gets automatic
 * ones. Each document's store is a PieceTableEditor or a Plain store depending on its flag. The
 * handlers are linked through model facades built once in the constructor. After that every field
 * is final and only read through getters.
 */
package norterex;

public final class FieldGroup {
    private final ReferenceTracker changeSupport;
    private final Document2 firstField;
    private final IndexedChain firstHandler;
    private final boolean expanded;
    private final Document2 secondField;
    private final IndexedChain secondHandler;
    private final boolean modal;
    private final Document2 thirdField;
    private final IndexedChain thirdHandler;
    private final boolean readOnly;
    private final FileItemList extraField;

    public FieldGroup(boolean firstVm, boolean secondVm, boolean thirdVm, boolean expanded, boolean modal, boolean readOnly, Pool firstPool, Pool secondPool, Pool thirdPool, Pool extraPool, ColoredItem statusModel) {
        super();
        this.changeSupport = new ReferenceTracker();
        this.expanded = expanded;
        this.modal = modal;
        this.readOnly = readOnly;
        this.firstField = new Document2(RebaseOptions.forInteractive(statusModel, true), createStore(firstVm), firstPool, RzFactory.INSTANCE);
        this.firstHandler = new IndexedChain(this);
        this.secondField = new Document2(RebaseOptions.forInteractive(statusModel, false), createStore(secondVm), secondPool, RzFactory.INSTANCE);
        this.secondHandler = new IndexedChain(this);
        this.thirdField = new Document2(RebaseOptions.forAutomatic(statusModel), createStore(thirdVm), thirdPool, RzFactory.INSTANCE);
        this.thirdHandler = new IndexedChain(this);
        // The extra list exists only when extraPool is given. Otherwise getExtraField returns
        // null, and callers must allow for that.
        this.extraField = extraPool != null ? new FileItemList(extraPool, this.changeSupport) : null;
        // The first two handlers each get a ModelValue facade partnered with one ModelPair over
        // the third handler, and the pair is given both facades. This links the three handlers in
        // both directions.
        ModelValue fieldFacade = new ModelValue(this.firstHandler, ChangeKind.NONE);
        ModelValue secondFacade = new ModelValue(this.secondHandler, ChangeKind.NONE);
        ModelPair chain = new ModelPair(this.thirdHandler, ChangeKind.NONE);
        fieldFacade.setPartner(chain);
        secondFacade.setPartner(chain);
        chain.setPair(fieldFacade, secondFacade);
        // All three roots report to the same tracker that the extra list was given, so
        // getChangeSupport receives changes from each of them.
        this.firstField.getRoot().addListener(this.changeSupport);
        this.secondField.getRoot().addListener(this.changeSupport);
        this.thirdField.getRoot().addListener(this.changeSupport);
    }

    public Document2 getFirstField() {
        return this.firstField;
    }

    public IndexedChain getFirstHandler() {
        return this.firstHandler;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public Document2 getSecondField() {
        return this.secondField;
    }

    public IndexedChain getSecondHandler() {
        return this.secondHandler;
    }

    public boolean isModal() {
        return this.modal;
    }

    public Document2 getThirdField() {
        return this.thirdField;
    }

    public IndexedChain getThirdHandler() {
        return this.thirdHandler;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public FileItemList getExtraField() {
        return this.extraField;
    }

    public ReferenceTracker getChangeSupport() {
        return this.changeSupport;
    }

    /**
     * A true flag selects a PieceTableEditor with a new CommitResolver, and false selects a Plain
     * store.
     */
    private static PositionSource createStore(boolean vm) {
        return (PositionSource)(vm ? PieceTableEditor.of(new CommitResolver()) : Plain.create());
    }
}
