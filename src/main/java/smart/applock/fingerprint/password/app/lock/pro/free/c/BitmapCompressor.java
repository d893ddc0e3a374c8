/*
 * Shrinks a bitmap in three stages. It first JPEG-encodes it at quality 100, or at 50 when that
 * exceeds 1024 KB. It then decodes it with an integer sample size that brings the longer side
 * toward 480 wide or 800 high. Finally it re-encodes at falling quality while the result is over
 * 100 KB and decodes that.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

	/**
	 * 处理图片，使得图片质量降低，同时图片的尺寸变小
	 * @param oldBitmap 源图片
	 * @return 经过处理的图片
	 */
	public static Bitmap compressBitmap(Bitmap oldBitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		oldBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// 如果压缩后图片大于1024kb,以质量50重新压缩一次
		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();
			/**
			 * 第一个参数：图片格式 第二个参数：图片质量，100为最高，0为最差 第三个参数：保存压缩后的数据的流
			 */
			options=50;
			oldBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		// 只读取图片尺寸，此时把options.inJustDecodeBounds 设为true
		BitmapFactory.Options tmpmOptions = new BitmapFactory.Options();
		tmpmOptions.inJustDecodeBounds = true;
		
		Bitmap netBitmap = null;
		ByteArrayInputStream tmpis = new ByteArrayInputStream(baos.toByteArray());
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// decoded.
		BitmapFactory.decodeStream(tmpis, null, tmpmOptions);

		tmpmOptions.inJustDecodeBounds = false;
		int be = 1;// be=1表示不缩放
		int w = tmpmOptions.outWidth;
		int h = tmpmOptions.outHeight;

		float maxWidth = 480;
		float maxHeight = 800;

		if (w > h && w > maxWidth) {// 如果宽度大的话根据宽度固定大小缩放
			// A 1920x1080 image gives 1920/480 = 4 and decodes to 480x270; when width equals
			// height neither branch applies and the image is not scaled.
			be = (int) (tmpmOptions.outWidth / maxWidth);
		} else if (w < h && h > maxHeight) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (tmpmOptions.outHeight / maxHeight);
		}

		if (be <= 0){
            be = 1;
        }
		// The platform decoder rounds inSampleSize down to a power of two, so a value of 3 acts as
		// 2.
		tmpmOptions.inSampleSize = be;
		tmpis = new ByteArrayInputStream(baos.toByteArray());
		netBitmap = BitmapFactory.decodeStream(tmpis, null, tmpmOptions);
		// The final size pass starts from the sampled bitmap, not from the first encoding.
		netBitmap = compressToSize(netBitmap);

		return netBitmap;
	}
	
	private static Bitmap compressToSize(Bitmap bitmap) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
		// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
		while (os.toByteArray().length / 1024 > 100 && options >= 0) {
			os.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
			// Quality drops only after each pass, so the first loop pass repeats 100, then 90, 80
			// and so on down to 0, which is kept even when still over 100 KB.
			options -= 10;
		}
		ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
		// 把ByteArrayInputStream数据生成图片
		return BitmapFactory.decodeStream(is, null, null);
	}

	
}
