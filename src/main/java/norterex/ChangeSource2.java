package norterex;

/**
 * apply and update both take a ParentWindow; getState exposes a StringTransformer.
 */
public interface ChangeSource2 {
   String getName();

   String getPath();

   String getLabel();

   String getDescription();

   StringTransformer getState();

   void apply(ParentWindow context, CommandResult result);

   void update(String value, ParentWindow context);
}
