/*
 * Blurs a bitmap into a new copy and leaves the input unchanged. On API 17 and above it runs the
 * RenderScript blur intrinsic. Older devices get a two-pass software stack blur: first along rows
 * into separate red, green and blue arrays, then along columns back into the pixel array. Both
 * passes weight pixels in a triangle peaking at radius plus one at the centre. On the software
 * path, a radius below 1 returns null.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class FastBlur {
	@SuppressLint("NewApi")
	public static Bitmap blur(Context context, final Bitmap image,
			final int radius) {
		Bitmap result = null;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			// Mutable copy that receives the blurred output.
			result = image.copy(image.getConfig(), true);

			RenderScript renderScript = RenderScript.create (context);
			Allocation input = Allocation.createFromBitmap(renderScript, image, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			Allocation output = Allocation.createTyped(renderScript, input.getType());
			ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			// The intrinsic accepts radii above 0 and up to 25, and throws otherwise.
			blurScript.setRadius(radius);
			blurScript.setInput(input);
			blurScript.forEach(output);
			output.copyTo(result);
			// Frees the RenderScript context once the result has been copied out; a new context is
			// created on every call.
			renderScript.destroy();
		} else {
			// Software stack blur for devices without the RenderScript intrinsic
			result = image.copy(image.getConfig(), true);
			if (radius < 1) {
				result = null;
			} else {
				int w = result.getWidth();
				int h = result.getHeight();
				int pixels[] = new int[w * h];
				result.getPixels(pixels, 0, w, 0, 0, w, h);
				int widthMax = w - 1;
				int heightMax = h - 1;
				int pixelCount = w * h;
				int windowSize = radius + radius + 1;
				int red[] = new int[pixelCount];
				int green[] = new int[pixelCount];
				int blue[] = new int[pixelCount];
				int edgeIndex[] = new int[Math.max(w, h)];
				int halfWindow = windowSize + 1 >> 1;
				// halfWindow equals radius + 1, so divSum = (radius+1)^2, the total of the
				// triangular weights; radius 2 gives weights 1,2,3,2,1, which sum to 9.
				int divSum = halfWindow * halfWindow;
				int tableSize = divSum * 256;
				// Lookup table that replaces division. A weighted channel sum is at most 255 ×
				// divSum, which is below tableSize, so divideTable[sum] is the weighted average;
				// with divSum 9 there are 2304 entries, and a sum of 2295 maps to 255.
				int divideTable[] = new int[tableSize];
				for (int n = 0; n < tableSize; n++) {
					divideTable[n] = n / divSum;
				}
				// Circular buffer holding the red, green and blue values of the windowSize pixels
				// currently in the window.
				int stack[][] = new int[windowSize][3];
				int radiusPlusOne = radius + 1;
				int rowOffset = 0;
				int index = 0;

				// horizontal pass
				for (int y = 0; y < h; y++) {
					int rInSum = 0;
					int gInSum = 0;
					int bInSum = 0;
					int rOutSum = 0;
					int gOutSum = 0;
					int bOutSum = 0;
					int bSum = 0;
					int gSum = 0;
					int rSum = 0;
					int offset = -radius;
					while (offset <= radius) {
						// Clamps the window to the row: offsets left of column 0 reuse column 0,
						// and offsets past the right edge reuse the last column.
						int pixel = pixels[index
								+ Math.min(widthMax, Math.max(offset, 0))];
						int entry[] = stack[offset + radius];
						entry[0] = (pixel & 0xff0000) >> 16;
						entry[1] = (pixel & 0xff00) >> 8;
						entry[2] = pixel & 0xff;
						int weight = radiusPlusOne - Math.abs(offset);
						rSum += entry[0] * weight;
						gSum += entry[1] * weight;
						bSum += entry[2] * weight;
						// outSum gathers the left half including the centre and inSum the right
						// half; each step then moves the sum by subtracting outSum and adding
						// inSum.
						if (offset > 0) {
							rInSum += entry[0];
							gInSum += entry[1];
							bInSum += entry[2];
						} else {
							rOutSum += entry[0];
							gOutSum += entry[1];
							bOutSum += entry[2];
						}
						offset++;
					}
					int stackPointer = radius;
					for (int x = 0; x < w; x++) {
						red[index] = divideTable[rSum];
						green[index] = divideTable[gSum];
						blue[index] = divideTable[bSum];
						// Lowers the weight of every left-half pixel by one, then drops the oldest
						// pixel from outSum and reuses its stack slot for the incoming pixel.
						rSum -= rOutSum;
						gSum -= gOutSum;
						bSum -= bOutSum;
						int stackStart = (stackPointer - radius + windowSize) % windowSize;
						int entry[] = stack[stackStart];
						rOutSum -= entry[0];
						gOutSum -= entry[1];
						bOutSum -= entry[2];
						if (y == 0) {
							// The column of the incoming pixel is the same for every row, so it is
							// computed on the first row and cached.
							edgeIndex[x] = Math.min(x + radius + 1, widthMax);
						}
						int pixel = pixels[rowOffset + edgeIndex[x]];
						entry[0] = (pixel & 0xff0000) >> 16;
						entry[1] = (pixel & 0xff00) >> 8;
						entry[2] = pixel & 0xff;
						rInSum += entry[0];
						gInSum += entry[1];
						bInSum += entry[2];
						rSum += rInSum;
						gSum += gInSum;
						bSum += bInSum;
						// Advancing the pointer makes the next pixel the new centre, so its values
						// move from the right-half total to the left-half total.
						stackPointer = (stackPointer + 1) % windowSize;
						entry = stack[stackPointer % windowSize];
						rOutSum += entry[0];
						gOutSum += entry[1];
						bOutSum += entry[2];
						rInSum -= entry[0];
						gInSum -= entry[1];
						bInSum -= entry[2];
						index++;
					}

					rowOffset += w;
				}

				// vertical pass
				for (int x = 0; x < w; x++) {
					int rInSum = 0;
					int yPosition = -radius * w;
					int gInSum = 0;
					int bInSum = 0;
					int rOutSum = 0;
					int gOutSum = 0;
					int bOutSum = 0;
					int bSum = 0;
					int gSum = 0;
					int rSum = 0;
					for (int offset = -radius; offset <= radius; offset++) {
						// Math.max clamps rows above the image to row 0.
						index = Math.max(0, yPosition) + x;
						int entry[] = stack[offset + radius];
						entry[0] = red[index];
						entry[1] = green[index];
						entry[2] = blue[index];
						int weight = radiusPlusOne - Math.abs(offset);
						rSum += red[index] * weight;
						gSum += green[index] * weight;
						bSum += blue[index] * weight;
						if (offset > 0) {
							rInSum += entry[0];
							gInSum += entry[1];
							bInSum += entry[2];
						} else {
							rOutSum += entry[0];
							gOutSum += entry[1];
							bOutSum += entry[2];
						}
						// Stops stepping down at the last row, so window entries below the image
						// repeat the bottom row.
						if (offset < heightMax) {
							yPosition += w;
						}
					}

					index = x;
					int stackPointer = radius;
					for (int y = 0; y < h; y++) {
						// Keeps the alpha from pixels, which the horizontal pass only read, and
						// packs the column-blurred channels beside it.
						pixels[index] = 0xff000000 & pixels[index] | divideTable[rSum] << 16
								| divideTable[gSum] << 8 | divideTable[bSum];
						rSum -= rOutSum;
						gSum -= gOutSum;
						bSum -= bOutSum;
						int stackStart = (stackPointer - radius + windowSize) % windowSize;
						int entry[] = stack[stackStart];
						rOutSum -= entry[0];
						gOutSum -= entry[1];
						bOutSum -= entry[2];
						if (x == 0) {
							// Cached row offset of the incoming pixel, clamped to the last row and
							// computed on the first column only.
							edgeIndex[y] = Math.min(y + radiusPlusOne, heightMax) * w;
						}
						int source = x + edgeIndex[y];
						entry[0] = red[source];
						entry[1] = green[source];
						entry[2] = blue[source];
						rInSum += entry[0];
						gInSum += entry[1];
						bInSum += entry[2];
						rSum += rInSum;
						gSum += gInSum;
						bSum += bInSum;

						stackPointer = (stackPointer + 1) % windowSize;
						entry = stack[stackPointer];
						rOutSum += entry[0];
						gOutSum += entry[1];
						bOutSum += entry[2];
						rInSum -= entry[0];
						gInSum -= entry[1];
						bInSum -= entry[2];
						index += w;

					}

				}

				result.setPixels(pixels, 0, w, 0, 0, w, h);
			}
		}
		return result;
	}

}
