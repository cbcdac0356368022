/*
 * Conversation element holding a date string: getContent returns it exactly as it was passed in,
 * and getItemType returns DATE.
 */
package pl.fenretro.vistula.model.conversation;

public class ConversationElementDateHeader implements IConversationElement
{
    /**
     * This field is public and can be changed, so a later assignment changes what getContent
     * returns.
     */
    public String date;

    public ConversationElementDateHeader(String date)
    {
    	this.date = date;
    }

	@Override
	public String getContent()
    {
		return date;
	}

	@Override
	public int getItemType()
	{
		return IConversationElement.DATE;
	}
}
