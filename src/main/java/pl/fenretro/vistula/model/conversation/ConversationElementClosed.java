/*
 * Conversation element of type CLOSED; it carries no text, so getContent returns null.
 */
package pl.fenretro.vistula.model.conversation;

public class ConversationElementClosed implements IConversationElement
{
	@Override
	public String getContent()
    {
		return null;
	}

	@Override
	public int getItemType()
	{
		return IConversationElement.CLOSED;
	}
}
