package com.talridex.device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.talridex.activity.LaunchActivity;
import com.talridex.base.BaseConstant;
import com.talridex.view.PreviewView;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

/**
 * <p>
 * 该类实现照像机的控制管理。
 * </p>
 * 
 */
public final class CameraController implements Camera.PictureCallback, BaseConstant{
	
    private String imagePath;
    private boolean isLowResolution;
    PreviewView preview;
    String videoFilePath;
    int maxDuration;
    int x;
    int y;
    int width;
    int height;
    private Activity activity;
    ViewGroup viewContainer;

    private Camera.Size pictureSize;
    int cameraCaptureCallback;
    private static String pictureFormat;
    private static String videoFormat;
    
    private static CameraController controller = null;
    Bitmap.CompressFormat compressFormat;
    
    public static final int XF_CAMERA_MIN = 0;
    public static final int XF_CAMERA_MID = 1;
    public static final int XF_CAMERA_MAX = 2;  
    
    public static final int PICTUREMODE = 0;
    public static final int VIDEOMODE = 1;
    
    public final native void cameraCaptureCallback(int notify,String resPath);
    
    /**
     * Lazy singleton with no locking. The activity is taken from LaunchActivity on the first call,
     * so that instance must exist by then.
     */
    public static CameraController getInstance(){
		if(controller == null){
			controller = new CameraController();
			controller.activity = LaunchActivity.getInstance();
		}
		return controller;
	}
    
    /**
     * <p>
     * 按指定路径拍照
     * </p>
     * @param imagePath 保存图片路径
     * @param lowResolution 拍照类型，true：拍照速度快，清晰度低，false：相反
     */
    public final void captureImage(String imagePath,boolean lowResolution) {
    	this.imagePath = imagePath;
    	if(pictureFormat != null){
    		// The suffix set by setMediaFormat(PICTUREMODE, ...) replaces the one given by the
    		// caller.
    		this.imagePath = changeSuffix(imagePath,pictureFormat);
    	}
    	this.isLowResolution = lowResolution;
        activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				 // Runs on the UI thread. preview exists only after setWindow has run.
				 preview.capture(CameraController.this);
			}
		});
    }
      
    /**
     * <p>
     * 更改文件名的后缀名。
     * </p>
     * @param path 文件原始存储路径
     * @param suffix 指定后缀名
     * @return 更改后的文件路径
     */
    public final String changeSuffix(String path,String suffix){
		// Only the text after the last '.' is replaced.
		// "/sdcard/a.jpg" with "png" gives "/sdcard/a.png", and "/jpg/a.jpg" gives "/jpg/a.png". A
		// path without '.' gets the suffix appended, e.g. "/sdcard/a" gives "/sdcard/a.png".
		int dot = path.lastIndexOf('.');
		return (dot < 0 ? path + "." : path.substring(0, dot + 1)) + suffix;
    }
     
       /**
     * <p>
     * 回调函数--------返回相应的图片数据。
     * </p>
     * @param data 摄像头照到的图片的数据
     * @param camera 返回相应的摄像头
     */
	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		// The camera stops its preview after taking a picture, so the preview is restarted first.
		camera.startPreview();

		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Scales to the size from setResolution without keeping the aspect ratio.
		if (pictureSize != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, pictureSize.width,
					pictureSize.height, false);
		}
		compressFormat = Bitmap.CompressFormat.JPEG;
		// ".png" saves as PNG and ".jpg" as JPEG. Any other suffix is rewritten to "jpg" and saved
		// as JPEG.
		if (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")) {
			compressFormat = Bitmap.CompressFormat.PNG;
		} else if ((imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
		} else {
			imagePath = changeSuffix(imagePath, "jpg");
		}
		try {
			BufferedOutputStream fOut = new BufferedOutputStream(
					new FileOutputStream(imagePath));
			// 40 for low resolution, 80 otherwise; PNG output ignores quality.
			int quality = isLowResolution ? 40 : 80;
			bitmap.compress(compressFormat, quality, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			// On a write failure the preview is taken down, which releases its camera, and no
			// callback is sent.
			releaseCamera();
			e.printStackTrace();
			return;
		}
		// The native callback is sent only when a notify id is set.
		if (cameraCaptureCallback != 0) {
			cameraCaptureCallback(cameraCaptureCallback, imagePath);
		}
	}
	
	
	/**
	 * <p>
	 * 释放相机资源。
	 * </p>
	 */
	public final void releaseCamera(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				viewContainer.removeView(preview);
			}
		});
	}
	
	 /**
     * <p>
     * 设置拍照或录像的输出格式。
     * </p>
     * @param type 类型：PICTUREMODE:照相,VIDEOMODE:录像
     * @param mediaType
     * 输出格式，录像支持:
     * mp4：mpeg4格式
     * 3gp：3gp格式
     * @return 成功返回0，失败返回-1
     */
	public final int setMediaFormat(int type,String mediaType){
		int result = -1;
		// Video accepts only "mp4" or "3gp". Pictures accept any string, which later becomes the
		// file suffix.
		switch(type){
		case VIDEOMODE:
			 if(mediaType.equals("mp4")){
				 videoFormat = mediaType;
				 PreviewView.VideoOutPutFormat = MediaRecorder.OutputFormat.MPEG_4;
			}else if(mediaType.equals("3gp")){
				videoFormat = mediaType;
				PreviewView.VideoOutPutFormat = MediaRecorder.OutputFormat.THREE_GPP;
			}else{
				return result;
			}
			return 0;
		case PICTUREMODE:
			pictureFormat = mediaType;
		    return 0;
		default :
			 return result;
		 }
	  
	}
	
	/**
    * <p>
    * 设置照相或录像的分辨率。
    * </p>
    * @param type     类型：PICTUREMODE:照相,VIDEOMODE:录像
    * @param w    宽 
    * @param h   高
    * @return 成功返回0，失败返回-1
    */
	public final int setResolution(int type,int w,int h){
		switch(type){
		case PICTUREMODE:
			 Camera camera = preview.getCamera();
			 if(pictureSize == null){
				 // The first call creates the size from the preview's camera; later calls reuse
				 // the same object and overwrite it.
				 pictureSize = camera.new Size(w, h);
			 }else{
				 pictureSize.height = h;
				 pictureSize.width = w;
			 }
			 break;

		case VIDEOMODE:
			PreviewView.videoHeight = h;
		    PreviewView.videoWidth = w;
			break;
		default:
			 return -1;
		}
		
		return 0;
		
	}
	
	/**
    * <p>
    * 设置相机显示区域。
    * </p>
    * @param x
    * x坐标
    * @param y
    * y坐标
    * @param width
    * 宽
    * @param height
    * 高
    */
  	public final void setWindow(int x,int y,final int width,final int height){
  		// Stored in fields so the UI-thread runnable reads them. The preview is created once and
  		// re-added with the new bounds on later calls.
  		this.x =x;
  		this.y = y;
  		this.width = width;
  		this.height = height;
  		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				LaunchActivity launchActivity = LaunchActivity.getInstance();
				viewContainer = launchActivity.getViewContainer();
				if (preview == null) {
					preview = new PreviewView(launchActivity);
				} else{
					viewContainer.removeView(preview);
				}
				viewContainer.addView(preview,new AbsoluteLayout.LayoutParams(CameraController.this.width, 
						CameraController.this.height, CameraController.this.x, CameraController.this.y));
			}
  		});
  	}
  	
	/**
    * <p>
    * 按指定路径录像
    * </p>
    * @param filePath 保存路径
    * @param second 时长
    */
	public final void startVideoCapture(final String filePath, final int second) {
		this.videoFilePath = filePath;
		if(videoFormat != null){
			// The suffix set by setMediaFormat(VIDEOMODE, ...) replaces the one given by the
			// caller.
			videoFilePath = changeSuffix(filePath, videoFormat);
		}
		this.maxDuration = second;
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				preview.startVideoCapture(cameraCaptureCallback,videoFilePath,maxDuration);
			}
		});
	}
	
	/**
    * <p>
    * 停止录像
    * </p>
    */
	public final void stopVideoCapture() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				preview.stopVideoCapture();
			}
		});
	}
	
	/**
    * <p>
    * 设置拍摄图片或视频的清晰度，此方法在拍摄前设置才有效
    * </p>
    * @param quality 相机品质：XF_CAMERA_MIN：最低品质640*480，XF_CAMERA_MID，XF_CAMERA_MAX
    * @return 成功返回0，失败返回-1
    */
	public final int setQuality(int quality){
		switch (quality) {
		case XF_CAMERA_MIN:
			PreviewView.quality = XF_CAMERA_MIN;
			// Overwrites any video size from setResolution(VIDEOMODE); whichever call comes last
			// wins. Width comes first here: 640 wide by 480 high.
			setHeightAndWidth(640,480);
			break;
		case XF_CAMERA_MID:
			PreviewView.quality = XF_CAMERA_MID;
			setHeightAndWidth(1024,768);
			break;
		case XF_CAMERA_MAX:
			PreviewView.quality = XF_CAMERA_MAX;
			setHeightAndWidth(1600,1200);
			break;
		default:
			return -1;
		}
		
		return 0;
	}
	
	/**
    * <p>
    * 设置指定的视频高度和宽度。
    * </p>
    * @param width
    * 宽
    * @param height
    * 高
    */
	private void setHeightAndWidth(int width,int height){
		PreviewView.videoHeight = height;
		PreviewView.videoWidth = width;
	}


  	
}
