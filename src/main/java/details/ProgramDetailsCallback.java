/*
 * A single-method callback, so a lambda can implement it.
 */
package details;

/** Shows the programme at the given position of a channel's programme list in the open details dialog. */
public interface ProgramDetailsCallback {
    void showProgram(int position);
}
