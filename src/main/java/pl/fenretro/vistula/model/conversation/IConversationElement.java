/*
 * Contract for conversation entries: getItemType returns one of the four constants 0 to 3, and
 * getContent returns the text, which the CLOSED element gives as null.
 */
package pl.fenretro.vistula.model.conversation;

public interface IConversationElement
{
	public static final int	CLOSED		= 0;
	public static final int	DATE		= 1;
	public static final int	OPERATOR	= 2;
	public static final int	USER		= 3;

	public int getItemType();

	public String getContent();
}
