package adapters;

import functions.Function1;

import tasks.CompletionListener;
import tasks.PendingTask;

/**
 * A task listener over a block. Kind 19 hands the successful task's result to the block.
 */
public final class ListenerAdapter implements CompletionListener {
    public final int kind;
    public final Function1 block;

    public ListenerAdapter(int kind, Function1 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public void onComplete(PendingTask task) {
        block.invoke(task.getResult());
    }
}
