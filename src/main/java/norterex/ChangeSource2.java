package norterex;

/**
 * apply and update both take a ContentContext; getState exposes a StringTransformer.
 */
public interface ChangeSource2 {
   String getName();

   String getPath();

   String getLabel();

   String getDescription();

   StringTransformer getState();

   void apply(ContentContext context, CommandResult result);

   void update(String value, ContentContext context);
}
