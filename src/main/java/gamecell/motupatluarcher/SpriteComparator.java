/*
 * Orders AnimatedSprite objects for Collections.sort by delegating each comparison to compareByY.
 */
package gamecell.motupatluarcher;

import java.util.Comparator;

class SpriteComparator implements Comparator
{
	public int compareSprites(AnimatedSprite ac1, AnimatedSprite ac2)
	{
		return ac1.compareByY(ac2);
	}

	@Override
	public int compare(Object o, Object o1)
	{
		return compareSprites((AnimatedSprite) o, (AnimatedSprite) o1);
	}
}
