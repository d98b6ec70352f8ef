/*
 * Runnable holding a component and two offsets; running it first sets the component's caret
 * position to caret, then moves it to mark, in that order.
 */
package norterex;

class CaretUpdate implements Runnable {

    final Context3 component;
    final int caret;
    final int mark;
    final TextSearcher owner;

    CaretUpdate(TextSearcher owner, Context3 component, int caret, int mark) {
        this.owner = owner;
        this.component = component;
        this.caret = caret;
        this.mark = mark;
    }

    public void run() {
        component.setCaretPosition(caret);
        component.moveCaretPosition(mark);
    }
}
