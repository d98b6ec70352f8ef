/*
 * Carries eleven service objects fixed at construction, each exposed by a getter and none
 * replaceable afterwards. Four of them pass through Checks.notNull in the constructor; the other
 * seven are stored exactly as given.
 */
package norterex;

public final class PanelServices {
   private final Factory factory;
   private final ActionDecorator keyMap;
   private final ModelPair2 modelPair2;
   private final DateFormats dateFormats;
   private final FileEntryStore fileEntryStore;
   private final CompareSettings3 compareSettings3;
   private final TextSettings textSettings;
   private final PrintService printService;
   private final ResultFactory resultFactory;
   private final TwoActionSource twoActionSource;
   private final GravatarCache gravatarCache;

   /**
    * Parameter order differs from field assignment order, but each argument lands in the field of
    * the same type; the seven unchecked ones are kept exactly as passed.
    */
   public PanelServices(Factory factory, ActionDecorator keyMap, ModelPair2 modelPair2, DateFormats dateFormats, FileEntryStore fileEntryStore, CompareSettings3 compareSettings3, TextSettings textSettings, PrintService printService, ResultFactory resultFactory, TwoActionSource twoActionSource, GravatarCache gravatarCache) {
      this.fileEntryStore = fileEntryStore;
      this.compareSettings3 = compareSettings3;
      this.textSettings = textSettings;
      this.printService = printService;
      this.resultFactory = resultFactory;
      this.twoActionSource = twoActionSource;
      // Only factory, keyMap, modelPair2 and dateFormats get this check, so callers of the other
      // getters must cope with whatever was passed, null included.
      this.factory = Checks.notNull(factory);
      this.keyMap = Checks.notNull(keyMap);
      this.modelPair2 = Checks.notNull(modelPair2);
      this.dateFormats = Checks.notNull(dateFormats);
      // Assigned last and unchecked like the other optional services.
      this.gravatarCache = gravatarCache;
   }

   public Factory getFactory() {
      return this.factory;
   }

   public ActionDecorator getKeyMap() {
      return this.keyMap;
   }

   public ModelPair2 getModelPair2() {
      return this.modelPair2;
   }

   public DateFormats getDateFormats() {
      return this.dateFormats;
   }

   /**
    * May return whatever was passed to the constructor, since this field is stored unchecked.
    */
   public FileEntryStore getFileEntryStore() {
      return this.fileEntryStore;
   }

   public CompareSettings3 getCompareSettings3() {
      return this.compareSettings3;
   }

   public TextSettings getTextSettings() {
      return this.textSettings;
   }

   public PrintService getPrintService() {
      return this.printService;
   }

   public ResultFactory getResultFactory() {
      return this.resultFactory;
   }

   public TwoActionSource getTwoActionSource() {
      return this.twoActionSource;
   }

   public GravatarCache getGravatarCache() {
      return this.gravatarCache;
   }
}
