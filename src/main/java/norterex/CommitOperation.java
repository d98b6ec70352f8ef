/*
 * Wraps a call to UpdateChecker.check as a command action that can be registered and later
 * performed. create builds the action and registers it through a ListenerSupport, and perform
 * passes every stored argument to check, along with fixed flags. All constructor arguments except
 * date and message must be non-null.
 */
package norterex;

import java.util.Date;

public class CommitOperation extends CommandAction
{
    public static CommitOperation create( UpdateChecker operation,
                                          UpdateAutoCheckSettings viewTree,
                                          WorkListener handler,
                                          ParentWindow context,
                                          ListenerSupport target,
                                          Date date,
                                          String message,
                                          QueryParamSource options )
    {
        CommitOperation action = new CommitOperation( operation, viewTree, handler, context,
                                                      date, message, options );

        // The registered action is cast back, so addAction must return a CommitOperation, for
        // example the action it was given, or a ClassCastException follows.
        return ( CommitOperation ) target.addAction( action );
    }

    public CommitOperation( UpdateChecker operation,
                            UpdateAutoCheckSettings viewTree,
                            WorkListener handler,
                            ParentWindow context,
                            Date date,
                            String message,
                            QueryParamSource options )
    {
        this.operation = Checks.notNull( operation );
        // The viewTree argument is kept in the field named target.
        this.target    = Checks.notNull( viewTree );
        this.handler   = Checks.notNull( handler );
        this.context   = Checks.notNull( context );
        // date and message are not checked, so either may reach check as null.
        this.date      = date;
        this.message   = message;
        this.options   = Checks.notNull( options );

        setName( Localizer.titleAlias() );
        setDescription(Localizer.description());
    }

    public void perform()
    {
        // The two fixed flags are always passed as true and false, whatever the caller chose.
        operation.check( target, date, message, true, context, handler, false, options );
    }

    private final UpdateChecker operation;
    private final UpdateAutoCheckSettings target;
    private final WorkListener handler;
    private final ParentWindow context;
    private final Date date;
    private final String message;
    private final QueryParamSource options;
}
