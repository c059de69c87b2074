/**
 * This interface defines a method to get a string out of the entity.
 */
public interface TextHolder extends Action {
	
	/**
	 * Gets a string out of the holder.
	 */
	public String getText();
	
	/**
	 * Counterpart of getText; TextItem.setValue writes through this method.
	 */
	public void setText(String s);
}
