/*
 * Abstract action with a display label and an execute hook, both defined by subclasses.
 */
package misc;

public abstract class MessageAction
{
    public abstract String getLabel();
    public abstract void execute();
}
