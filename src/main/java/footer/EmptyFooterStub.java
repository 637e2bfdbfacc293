/*
 * Empty class, used only as the parameter type of a LoadMoreFooterHolder constructor.
 */
package footer;

public class EmptyFooterStub {
}
