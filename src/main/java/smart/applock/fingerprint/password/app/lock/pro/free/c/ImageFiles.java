/*
 * Handles image files on storage. It lists the image files in a directory, optionally only those
 * newer than a timestamp, sorted with ImageNameComparator. It also resolves a name inside the
 * app's external image directory and deletes a file or a whole directory tree when external
 * storage is mounted.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageFiles {

	private static String externalStorage = Environment.getExternalStorageDirectory().toString();
	private static String imageDir = externalStorage+"/AppLock Free/image/";
	/**
	 * Read once when the class loads, so deleteRecursively checks the state from that moment, not
	 * the current one.
	 */
	private static String mExternalStorageState = Environment.getExternalStorageState();

	public static List listImages(String imageFilePath,String starttime) {
		List imageList = new ArrayList();
		File directory = new File(imageFilePath);
		File[] files = directory.listFiles();
		// listFiles gives null when the path is not a readable directory, and the method then
		// returns null instead of an empty list.
		if(files==null) return null;
		for(File pic:files){
			if(pic.isFile()){
				String path = pic.getPath();
				int extensionIndex = path.lastIndexOf(".");
				// The extension is lower-cased before comparing, so ".JPG" is accepted as well.
				if (extensionIndex > 0) {
					String extension = path.substring(extensionIndex);
					Log.e("images", pic.getPath());
					if (extension.toLowerCase().equals(".jpg")
							|| extension.toLowerCase().equals(".jpeg")
							|| extension.toLowerCase().equals(".bmp")
							|| extension.toLowerCase().equals(".png")
							|| extension.toLowerCase().equals(".gif")) {
						if(starttime.equals("")){
							imageList.add(pic.getPath());
						}else{
							String[] picname = pic.getPath().split("/");
							// The name must look like prefix_number.png; for "lock_1700.png" with
							// starttime "1600", 1700 > 1600, so the file is kept, while a missing
							// underscore or a non-numeric part throws.
							if(Long.parseLong(picname[picname.length-1].split("_")[1].replace(".png", ""))>Long.parseLong(starttime))
								imageList.add(pic.getPath());
						}
					}
				
				}
			}
		}
		Collections.sort(imageList, new ImageNameComparator());

		return imageList;
	}


	public static File getImageFile(String imageName, Context context) {
		// Replaces the static directory with the app-specific external "image" directory for every
		// later use.
		imageDir = context.getExternalFilesDir("image").getPath();
		return new File(imageDir, imageName);
	}

	public static void deleteRecursively(File fileOrDirectory) {
		if(mExternalStorageState.equals(Environment.MEDIA_MOUNTED) && fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {
				// Children are deleted first, so the directory is empty when it is deleted
				// afterwards.
				for (File child : fileOrDirectory.listFiles())
					deleteRecursively(child);
			}

			fileOrDirectory.delete();
		}
	}

}
