/*
 * Lazily created process-wide holder of three thread pools of ten threads each: one for delayed
 * tasks, one for ordinary tasks, and one whose threads are not lowered to background priority.
 * Callers get the single instance from getThreadManagerInstance and hand Runnables to schedule,
 * execute or executeHighPriorityTask. Each submit is skipped when its pool is shut down, and any
 * exception from submitting, such as a rejection, is only logged. The first two pools build
 * threads through PriorityThreadFactory, which lowers each thread to background priority when it
 * starts.
 */
package com.zalteria.common.utils;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * des:线程池
 *
 */
public class ThreadManager {


    private ScheduledExecutorService scheduledExecutorService = null;//定时任务线程池(用来处理任务计划)
    private ExecutorService executorService = null;//非定时任务线程池
    private ExecutorService highPriorityExecutorService = null; //高优先级任务线程池
    private static ThreadManager threadManager = null;
    private ThreadManager(){
        //线程数为10, 线程优先级为后台
        scheduledExecutorService = Executors.newScheduledThreadPool(10, new PriorityThreadFactory("scheduledThreadPoll",Process.THREAD_PRIORITY_BACKGROUND));
        //线程数为10, 线程优先级为后台
        executorService = Executors.newFixedThreadPool(10, new PriorityThreadFactory("threadPool",Process.THREAD_PRIORITY_BACKGROUND));
        // Uses the default thread factory, so these threads keep normal priority.
        highPriorityExecutorService = Executors.newFixedThreadPool(10);
    }

    /**
     * synchronized keeps two threads from creating separate instances on the first call.
     */
    public static synchronized ThreadManager getThreadManagerInstance(){
        if(null == threadManager){
            threadManager = new ThreadManager();
        }
        return threadManager;
    }

    public void schedule(Runnable runnable, long delayTime, TimeUnit timeUnit){
        try {
            if(null != scheduledExecutorService && !scheduledExecutorService.isShutdown() ){
                scheduledExecutorService.schedule(runnable, delayTime, timeUnit);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }


    public void execute(Runnable runnable){
        try {
            if(null != executorService && !executorService.isShutdown() ){
                executorService.execute(runnable);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    public void executeHighPriorityTask(Runnable runnable){
        try {
            if(null != highPriorityExecutorService && !highPriorityExecutorService.isShutdown() ){
                highPriorityExecutorService.execute(runnable);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }


    /**
     * 构造线程池的时候，指定带有优先级的线程工厂，这样就可以利用优先级进行调度了。
     */
    class  PriorityThreadFactory implements ThreadFactory {
        private final int   mPriority ;
        /**
         * Per-factory counter giving thread names such as threadPool-0, threadPool-1.
         */
        private final AtomicInteger mNumber = new AtomicInteger() ;
        private final String  mName;
        public PriorityThreadFactory(String name , int priority) {
            mName = name ;
            mPriority = priority;
        }
        @Override
        public Thread newThread(Runnable r)  {
            return new Thread(r, mName + '-' + mNumber.getAndIncrement()) {
                @Override
                public void run() {
                    // Process.setThreadPriority acts on the calling thread, so it has to run
                    // inside run() on the new thread rather than in newThread.
                    Process.setThreadPriority(mPriority);
                    super.run();
                }
            };
        }
    }

}
