package footer;

/**
 * 任务接口
 * <p/>
 */
public interface LoadTask {
    /**
     * 具体任务的执行方法
     * <p/>
     */
    void run();
}
