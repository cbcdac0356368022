package pl.fenretro.vistula.misc;

/**
 * Wymuszenie na klasie implementującej zaimplementowanie metody
 * do obsluzenia zdarzenia kliknięcia (np. widoku)
 */

public interface IClickInterface<A> {
    /**
     * Called with the element that was clicked; A is the type the implementer handles.
     */
    void elementClick(A element);
}
