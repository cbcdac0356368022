/*
 * Conversation element for an operator message: getContent returns the stored text and getItemType
 * returns OPERATOR. The type is the only thing that tells it apart from the otherwise identical
 * USER element.
 */
package pl.fenretro.vistula.model.conversation;

public class ConversationElementOperator implements IConversationElement
{
    public String message;

    public ConversationElementOperator(String message)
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
		return IConversationElement.OPERATOR;
	}
}
