package znak.clock.lib;

/**
 * Maps one index to another number chosen by the implementation.
 */
public interface IndexMapper {
	/**
	 * 
	 * @param index
	 *            original Index
	 * @return the mapped index number
	 */
	public int mapIndex(int index);
}
