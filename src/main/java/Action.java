/**
 * A single no-argument operation that MainMenuScreen hands to its menu entries.
 */
public interface Action {
	 public abstract void perform();
}
