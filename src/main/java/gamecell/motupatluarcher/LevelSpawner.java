/*
 * Builds the enemy sprites for the current level and holds the static state the game shares about
 * them. spawnLevel reads MainActivity.level and appends a level-specific set of AnimatedSprite
 * objects to the shared sprites vector, taking each sprite's size from images already placed in
 * spriteImages. It then sorts the vector through SpriteComparator and records the resulting size
 * in enemyCount. randomInt supplies every random position and value, and loadScaledBitmap with
 * calculateInSampleSize decodes a drawable resource at reduced resolution before scaling it to an
 * exact size. startLoading starts a LoadTask only on its first call across all instances, because
 * firstLoad is static.
 */
package gamecell.motupatluarcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

/**
 * All fields and all methods but startLoading are static, so every caller and every instance share
 * one copy of the sprite list, counters and flags.
 */
public class LevelSpawner
{
	
	/**
	 * enemyCount is set by each spawnLevel case to sprites.size() after sorting, so it includes
	 * any sprites that were already in the vector before the call.
	 */
	public static int frames, enemyCount;
	/**
	 * Raw Vector shared game-wide; spawnLevel only appends to it and then re-sorts the whole
	 * vector, so it never removes sprites left from an earlier spawn.
	 */
	public static Vector sprites = new Vector();
	
	
	/**
	 * firstLoad starts true and is cleared by the first startLoading call, which makes every later
	 * call skip creating a LoadTask.
	 */
	public static boolean running = true, firstLoad = true;
	/**
	 * Package-private, so only classes in this package can read it; startLoading sets it to 100 on
	 * every call after the first.
	 */
	static float loadProgress;
	/**
	 * Starts at 3 and is not changed anywhere in this class.
	 */
	public static int wavesLeft = 3;

	
	/**
	 * Kept apart from spriteImages; spawnLevel reads only spriteImages, never this array.
	 */
	public static Bitmap[] bitmaps;
	
		
	/**
	 * Returns an int from min to max with both ends included: nextInt gets the span size as its
	 * bound. For example, randomInt(9, 12) calls nextInt(4), which gives 0 to 3, and adding 9
	 * yields 9 to 12. A fresh Random is built on each call. If max equals min the result is always
	 * min; if max is below min the bound is zero or negative and nextInt throws
	 * IllegalArgumentException.
	 */
	public static int randomInt(int min, int max)
	{
		Random rand = new Random();
		return rand.nextInt((max - min) + 1) + min;
		
	}
	

   /**
    * Computes the decode divisor from the bounds already stored in options. If either dimension
    * exceeds the request, it takes the rounded ratio for each axis and keeps the smaller one, so
    * the axis closer to its target decides. Example: a 1200-wide, 800-high image requested at 200
    * by 200 gives widthRatio 6 and heightRatio 4, so 4 is returned. The result is 1 when the image
    * already fits in both directions.
    */
   public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
   {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Rounding can go either way: a height of 250 against 200 gives round(1.25) = 1, so no
            // subsampling happens, while 350 against 200 gives round(1.75) = 2, which decodes to
            // 175, below the request.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    
  /**
   * Decodes resource id twice: first only to read its dimensions into options, then for real with
   * the sample size those dimensions give, so the pixels are already reduced before scaling. The
   * result is stretched to exactly width by height with filtering, so the source aspect ratio is
   * not kept.
   */
  public static Bitmap loadScaledBitmap(Resources res, int id, int width, int height)
  {
	    // Get the dimensions of the bitmap
        final BitmapFactory.Options options = new BitmapFactory.Options();
        
        // Decode bounds only with inJustDecodeBounds=true
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills outWidth and outHeight without producing
        // pixel data, so its return value is ignored.
        BitmapFactory.decodeResource(res, id, options);
        
        // Must follow the bounds pass, since calculateInSampleSize reads outWidth and outHeight
        // from this same options object.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds has to be false again before this call, or this decode would also
        // return no bitmap.
        Bitmap srcBmp = BitmapFactory.decodeResource(res, id, options);
        // Because the sample size is rounded, the sampled bitmap can be larger or smaller than
        // requested; createScaledBitmap brings it to exactly width by height either way.
        return Bitmap.createScaledBitmap(srcBmp, width, height, true);
    }
  
  /**
   * Raw list of Bitmaps indexed by image number. spawnLevel reads indices 0, 2, 4 and 6 and casts
   * each element to Bitmap, so those slots must be filled before any level that uses them is
   * spawned, or get throws IndexOutOfBoundsException.
   */
  public static ArrayList spriteImages = new ArrayList();
  
  
  /**
   * Adds the enemies for MainActivity.level. In each case the loop's first pass adds one sprite at
   * the fixed x Screen.unit, and the later passes add one or more sprites at random x. Totals:
   * level 1 gives 3, level 2 gives 4, levels 3, 4, 13 and 15 give 5, levels 5, 7, 8, 9, 11 and 12
   * give 7, level 14 gives 9, and levels 6 and 10 give 10. A level outside 1 to 15 adds nothing
   * and leaves enemyCount unchanged.
   */
  public static void spawnLevel()
{
	int level = MainActivity.level;
	
	switch (level)
	{
	
		case 1:
		
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				// The first AnimatedSprite argument always matches the spriteImages index used
	 				// for width and height, so each sprite takes its own image's size. Here y is
	 				// drawn from 55% to 70% of Screen.height, e.g. 550 to 700 on a 1000-pixel-high
	 				// screen. The (float) cast binds only to 0.12, and the product with the int
	 				// Screen.unit is already a float.
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.7)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.12 * Screen.unit, (float)0.12 * Screen.unit, 1, 3));
	 			}
                               else
                               { 
	 				// Later passes draw x from Screen.unit to twice Screen.unit, so these sprites
	 				// start anywhere from the first sprite's x up to one unit larger.
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 2), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.7)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.12 * Screen.unit, (float)0.12 * Screen.unit, 1, 3));
	 			}
	 		}
			// Sorts the whole vector once all sprites are in; Collections.sort is stable, so
			// sprites that compare equal keep the order in which they were added.
			sortSprites();
			// Counts the whole vector, not just the sprites this call added.
			enemyCount = sprites.size();
			
			break;
			
			case 2:
			
			// Four single-sprite passes; y comes from 60% to 75% of the height for the first
			// sprite and from 60% to 73% for the rest.
			for(int i = 0; i < 4; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.12 * Screen.unit, (float)0.12 * Screen.unit, 1, 3));
	 			}
                               else
                               { 
	 	        	// Screen.unit * 2.5f is a float that is truncated to int before randomInt,
	 	        	// e.g. a unit of 45 gives an upper bound of 112.
	 	        	sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, (int)(Screen.unit * 2.5f)), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.73)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.12 * Screen.unit, (float)0.12 * Screen.unit, 1, 3));
	 			}
	 		}
			sortSprites();
			enemyCount = sprites.size();
			
			break;
			
			case 3:
			
			// From here on, each later pass adds two sprites, one from image 0 and one from image
			// 2, whose last two integer arguments differ (1 and 4 against 2 and 5); the fixed
			// first sprite is still added once.
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				// The float multipliers rise to 0.15 * Screen.unit here, from the 0.12 used in
	 				// levels 1 and 2.
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.58f), (int)(Screen.height * 0.73)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 4));
	 			}
                               else
                               { 
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.58f), (int)(Screen.height * 0.73)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 4));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.58f), (int)(Screen.height * 0.73)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 2, 5));
	 			}
	 		}
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			case 4:
			// Same layout as level 3, but y spans 60% to 75% of the height and the final integers
			// are larger (1 and 5 for image 0, 3 and 6 for image 2).
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 5));
	 			}
                               else
                               { 
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 5));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 6));
	 			}
	 		}
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			case 5:
			
			// Level 4's pattern with four passes instead of three, so three image-0 and image-2
			// pairs follow the first sprite, and the image-0 sprites use 1 and 3 as their last two
			// arguments.
			for(int i = 0; i < 4; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
	 			}
                               else
                               { 
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 6));
	 			}
	 		}
			sortSprites();
			enemyCount = sprites.size();
			
			break;
			
			case 6:
			// Each later pass adds three sprites: an image-4 sprite, then the image-0 and image-2
			// pair.
			for(int i = 0; i < 4; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 4));
	 			}
                               else
                               { 
                               
                               		// Image-4 sprites differ from the rest: y is drawn from 8% to
                               		// 10% of the height (80 to 100 on a 1000-pixel screen), 8
                               		// replaces 12, and 0.08 * Screen.unit replaces 0.15 *
                               		// Screen.unit.
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 4));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 4));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 6));
	 			}
	 		}
				
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			case 7:
			// The only level whose fixed first sprite uses image 2 instead of image 0, so it also
			// takes image 2's width and height.
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(2, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 2, 5));
	 			}
                               else
                               { 
                               
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 3));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 5));
	 			}
	 		}
				
				sortSprites();				
				enemyCount = sprites.size();
			
			break;
			
			case 8:
			// Levels 8 through 12 repeat level 7's three-sprite later passes behind an image-0
			// first sprite; levels 8, 9, 11 and 12 run three passes, and level 10 runs four.
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
	 			}
                               else
                               { 
                               
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 3));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 5));
	 			}
	 		}
	 		
				
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			// Same arguments and pass count as level 8.
			case 9:
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
	 			}
                               else
                               { 
                               
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 3));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 5));
	 			}
	 		}
	 		
				
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			// Same as level 8 but with four passes, which adds one more three-sprite group.
			case 10:
			for(int i = 0; i < 4; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
	 			}
                               else
                               { 
                               
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 3));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 5));
	 			}
	 		}
	 		
				
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			// Same arguments and pass count as level 8.
			case 11:
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
	 			}
                               else
                               { 
                               
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 3));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 5));
	 			}
	 		}
	 		
				
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			// Same arguments and pass count as level 8.
			case 12:
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
	 			}
                               else
                               { 
                               
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 3));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 3));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 5));
	 			}
	 		}
	 		
				
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			case 13:
			// Only two passes, but the second adds four sprites, including one from image 6 with
			// final integers 4 and 10; these later image-0, image-2 and image-6 sprites use a
			// wider y band, 55% to 77% of the height.
			for(int i = 0; i < 2; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 5));
	 			}
                               else
                               { 
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 5));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.77)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 5));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.77)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 7));
                        
                                        // Image 6 is read only by levels 13 to 15, so spriteImages
                                        // needs at least seven elements before these levels spawn.
                                        sprites.add(new AnimatedSprite(6, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.77)),
                        ((Bitmap) spriteImages.get(6)).getWidth(), ((Bitmap) spriteImages.get(6)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 4, 10));
	 			}
	 		}
	 		
				
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
			case 14:
			// The four-sprite pass from level 13 runs twice after the first sprite, giving nine
			// sprites in total.
			for(int i = 0; i < 3; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 5));
	 			}
                               else
                               { 
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 5));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.77)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 5));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.77)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 3, 7));
                        
                                        sprites.add(new AnimatedSprite(6, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.77)),
                        ((Bitmap) spriteImages.get(6)).getWidth(), ((Bitmap) spriteImages.get(6)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 4, 10));
	 			}
	 		}
	 		
				
				sortSprites();
				enemyCount = sprites.size();
			
			break;
			
					
		case 15:
		
			// Like level 13, but the later y band narrows to 55% to 75%, and the image-2 sprite's
			// first final integer rises from 3 to 4.
			for(int i = 0; i < 2; i++)
	 		{
	 			if(i == 0)
	 			{ 
	 				sprites.add(new AnimatedSprite(0, Screen.unit, (int)LevelSpawner.randomInt((int)(Screen.height * 0.6f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 5));
	 			}
                               else
                               { 
                               		sprites.add(new AnimatedSprite(4, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.08f), (int)(Screen.height * 0.1)),
                        ((Bitmap) spriteImages.get(4)).getWidth(), ((Bitmap) spriteImages.get(4)).getHeight(), LevelSpawner.randomInt(9, 12), 8, (float)0.08 * Screen.unit, (float)0.08 * Screen.unit, 2, 5));
                     
	 				sprites.add(new AnimatedSprite(0, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(0)).getWidth(), ((Bitmap) spriteImages.get(0)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 1, 5));
				
	 				sprites.add(new AnimatedSprite(2, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(2)).getWidth(), ((Bitmap) spriteImages.get(2)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 4, 7));
                        
                                        sprites.add(new AnimatedSprite(6, LevelSpawner.randomInt(Screen.unit, Screen.unit * 3), (int)LevelSpawner.randomInt((int)(Screen.height * 0.55f), (int)(Screen.height * 0.75)),
                        ((Bitmap) spriteImages.get(6)).getWidth(), ((Bitmap) spriteImages.get(6)).getHeight(), LevelSpawner.randomInt(9, 12), 12, (float)0.15 * Screen.unit, (float)0.15 * Screen.unit, 4, 10));
	 			}
	 		}
			sortSprites();
			enemyCount = sprites.size();
			
			break;
			
	}
}

	/**
	 * Sorts sprites in place; Collections.sort accepts the Vector because it is a List, and any
	 * element that is not an AnimatedSprite makes the comparator throw ClassCastException.
	 */
	private static void sortSprites()
	{
		Collections.sort(sprites, new SpriteComparator());
	}
  
  /**
   * Instance method over static state: because firstLoad is static, only the first call on any
   * instance creates a LoadTask.
   */
  public void startLoading()
  {
  	// Loading runs only once; later calls just report it as complete
  	if(firstLoad)
  	{
  		// The LoadTask receives this LevelSpawner instance; firstLoad is cleared only after
  		// execute returns, so an exception from the constructor or from execute leaves it true.
  		LoadTask loadTask = new LoadTask(LevelSpawner.this);
  		loadTask.execute();
  		firstLoad = false;
  	}
  	else
  	{
  		loadProgress = 100;
  	}
  }
  
}
