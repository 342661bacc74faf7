package channel;

import messenger.MessageBus;

/** The binary messenger under the name the event stream uses. */
public interface ChannelMessenger extends MessageBus {
}
