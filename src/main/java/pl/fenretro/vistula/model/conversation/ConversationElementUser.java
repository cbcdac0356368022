/*
 * Conversation element for a user message: getContent returns the stored text and getItemType
 * returns USER. The type is the only thing that tells it apart from the otherwise identical
 * OPERATOR element.
 */
package pl.fenretro.vistula.model.conversation;

public class ConversationElementUser implements IConversationElement
{
    public String message;

    public ConversationElementUser(String message)
    {
    	this.message = message;
    }

	@Override
	public String getContent()
    {
		return message;
	}

	@Override
	public int getItemType()
	{
		return IConversationElement.USER;
	}
}
