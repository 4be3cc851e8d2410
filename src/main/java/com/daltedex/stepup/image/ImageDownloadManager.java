/*
 * Runs image download tasks on one shared thread pool. Callers get the single instance from
 * getImageDownloadManager, which creates it on first use, and pass Runnables to downloadImage,
 * which logs and queues them.
 */
package com.daltedex.stepup.image;

import com.daltedex.stepup.utlities.StepUpLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageDownloadManager {

    private static ImageDownloadManager INSTANCE;
    private ThreadPoolExecutor threadPoolExecutor;
    private static int CORES = Runtime.getRuntime().availableProcessors();
    private static final StepUpLogger logger = StepUpLogger.getLogger("ImageDownloadManager");


    public static ImageDownloadManager getImageDownloadManager(){
        if(INSTANCE == null)
            INSTANCE = new ImageDownloadManager();
        return INSTANCE;
    }

    private ImageDownloadManager(){
        // Core and maximum size both equal the processor count and the queue is unbounded, so
        // extra tasks wait in line instead of adding threads or being rejected.
        this.threadPoolExecutor = new ThreadPoolExecutor(CORES,CORES,1, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
    }


    public void downloadImage(Runnable command){
        logger.info("Downloading Image");
        threadPoolExecutor.execute(command);
    }

}
