package norterex;

/**
 * addLicensePanel and importLicense both take a ParentWindow; getStore exposes a StringTransformer.
 */
public interface ChangeSource2 {
   String getProductName();

   String getTitle();

   String getPurchaseNotice();

   String getLicenseNotice();

   StringTransformer getStore();

   void addLicensePanel(ParentWindow context, CommandResult result);

   void importLicense(String value, ParentWindow context);
}
