/*
 * Schedules itself as a periodic job when started as a service. On each job run it starts
 * OnLineService and KeepLiveService if NotificationUtil reports them not running. The work is
 * synchronous, so a run ends as soon as the starts are issued.
 */
package com.solralor.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solralor.utils.NotificationUtil;

/**
 * 定时任务：每 15 分钟（系统允许的最短周期）检查一次通知服务，没有运行就重新启动。
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {
    private static final int JOB_ID = 1;
    private static final long PERIOD_MS = 15 * 60 * 1000L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Scheduling with the same JOB_ID replaces any pending job, so repeated start commands
        // keep one periodic job rather than piling up copies.
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(this, MyJobService.class))
                .setPeriodic(PERIOD_MS)
                .build();
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(jobInfo);
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        startIfStopped(OnLineService.class);
        startIfStopped(KeepLiveService.class);
        // 工作已同步完成，任务结束
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a stopped run is not retried; the next period runs anyway.
        return false;
    }

    private void startIfStopped(Class<?> service) {
        if (!NotificationUtil.isServiceWork(this, service.getName())) {
            startService(new Intent(this, service));
        }
    }
}
