package unnamed;

public final class DelayMetRunnable implements Runnable {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ androidx.work.impl.background.systemalarm.DelayMetCommandHandler handler;

    public /* synthetic */ DelayMetRunnable(androidx.work.impl.background.systemalarm.DelayMetCommandHandler handler, int caseId) {
        this.caseId = caseId;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        androidx.work.impl.background.systemalarm.DelayMetCommandHandler delayMetCommandHandler = this.handler;
        switch (i) {
            case 0:
                int tag2 = androidx.work.impl.background.systemalarm.DelayMetCommandHandler.o;
                delayMetCommandHandler.f();
                break;
            default:
                int tag = androidx.work.impl.background.systemalarm.DelayMetCommandHandler.o;
                // g works as a one-shot gate: it moves from 0 to 1 here, so a second run on the
                // same handler reaches the else branch, which only fetches a logger.
                if (delayMetCommandHandler.g == 0) {
                    delayMetCommandHandler.g = 1;
                    androidx.work.Logger logger = androidx.work.Logger.get();
                    delayMetCommandHandler.c.toString();
                    logger.getClass();
                    if (delayMetCommandHandler.d.d.h(delayMetCommandHandler.l, null)) {
                        androidx.work.impl.utils.WorkTimer workTimer = delayMetCommandHandler.d.c;
                        androidx.work.impl.model.WorkGenerationalId workGenerationalId = delayMetCommandHandler.c;
                        // Both map writes and the hand-off to workTimer.a.a happen while holding
                        // workTimer.d, so they occur as one step relative to other code holding
                        // the same lock.
                        synchronized (workTimer.d) {
                            androidx.work.Logger logger2 = androidx.work.Logger.get();
                            int tag3 = androidx.work.impl.utils.WorkTimer.e;
                            workGenerationalId.toString();
                            logger2.getClass();
                            workTimer.a(workGenerationalId);
                            androidx.work.impl.utils.WorkTimer.WorkTimerRunnable workTimerRunnable = new androidx.work.impl.utils.WorkTimer.WorkTimerRunnable(workTimer, workGenerationalId);
                            workTimer.b.put(workGenerationalId, workTimerRunnable);
                            workTimer.c.put(workGenerationalId, delayMetCommandHandler);
                            // The runnable and the constant 600000 are handed over only after both
                            // maps hold the entry for this id.
                            workTimer.a.a(workTimerRunnable, 600000L);
                        }
                    } else {
                        delayMetCommandHandler.b();
                    }
                } else {
                    androidx.work.Logger logger3 = androidx.work.Logger.get();
                    delayMetCommandHandler.c.toString();
                    logger3.getClass();
                }
                break;
        }
    }
}
