/*
 * Models a protocol-buffer message holding a repeated list of Item messages in field 1, and keeps
 * the bytes of any other fields as unknown fields. The parsing constructor reads tags until end of
 * input, collects items into a list it then wraps as unmodifiable, and captures skipped fields
 * into unknownFields. The Builder merges lists copy-on-write: it shares another message's frozen
 * list until it must append, then copies once and tracks that ownership in bit 1. Serialization
 * writes the items and then the unknown bytes, using a size that is computed once and cached.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

import messaging.BaseMessage;
import messaging.ByteSequence;
import messaging.CompiledMessage;
import messaging.ExtensionTable;
import messaging.InputReader;
import messaging.MessageAccessor;
import messaging.MessageContract;
import messaging.ParserBase;

public final class ItemList extends CompiledMessage implements MessageAccessor {

    /**
     * Parses a complete ItemList; on a parse error the thrown InvalidProtocolBufferException
     * carries the partly read message.
     */
    public static final ParserBase PARSER = new ParserBase() {
        @Override
        public final Object parsePartial(InputReader input, ExtensionTable registry) throws InvalidProtocolBufferException {
            return new ItemList(input, registry);
        }
    };
    /**
     * Shared empty instance built in the static block; mergeItemList recognises it by identity and
     * skips it.
     */
    public static final ItemList DEFAULT_INSTANCE;

    /**
     * Raw bytes of every field other than field 1; writeTo emits them after the items and
     * getSerializedSize counts them.
     */
    public final ByteSequence unknownFields;
    public List<Item> items;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; after that the cached value is returned, so items and
     * unknownFields must not change once it is set.
     */
    public int memoizedSerializedSize;

    public static final class Builder extends CompiledMessage.Builder implements MessageAccessor {

        // bit 1 set: items is a private, still mutable copy
        public int bitField;
        /**
         * Starts as the shared empty list and may alias a merged message's unmodifiable list;
         * appending is only allowed while bit 1 is set.
         */
        public List<Item> items = Collections.emptyList();

        @Override
        public final BaseMessage.Builder readFrom(InputReader input, ExtensionTable registry) throws IOException {
            parseAndMerge(input, registry);
            return this;
        }

        @Override
        public final MessageContract build() {
            // Uses the same freezing path as buildPartial and then rejects the result if it
            // reports itself uninitialized.
            ItemList itemList = buildPartial();
            if (itemList.isInitialized()) {
                return itemList;
            }
            throw new UninitializedMessageException();
        }

        /**
         * Freezes the builder's own list and clears bit 1, so the message and the builder then
         * share one unmodifiable list; a later merge copies it again before appending. Example: a
         * builder owning [a, b] with bit 1 set hands out an unmodifiable [a, b], and the next
         * non-empty merge builds a new ArrayList instead of changing the built message.
         */
        public ItemList buildPartial() {
            ItemList itemList = new ItemList(this);
            int i = this.bitField;
            if ((i & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -2;
            }
            itemList.items = this.items;
            return itemList;
        }

        @Override
        public final CompiledMessage.Builder copyBuilder() {
            Builder builder = new Builder();
            // Snapshots the current state into a new builder; this also freezes this builder's
            // list as a side effect of buildPartial.
            builder.mergeItemList(buildPartial());
            return builder;
        }

        @Override // java.lang.Object
        public final Object clone() throws CloneNotSupportedException {
            Builder builder = new Builder();
            builder.mergeItemList(buildPartial());
            return builder;
        }

        @Override
        public final CompiledMessage.Builder mergeFrom(CompiledMessage message) {
            mergeItemList((ItemList) message);
            return this;
        }

        /**
         * An empty builder adopts the other message's list by reference and clears bit 1 because
         * it does not own that list. Otherwise it copies its list once, sets bit 1 and appends.
         * Example: this holds [a] with bit 1 clear and the other holds [b, c]: [a] is copied, bit
         * 1 is set and the list becomes [a, b, c].
         */
        public final void mergeItemList(ItemList itemList) {
            if (itemList == ItemList.DEFAULT_INSTANCE) {
                return;
            }
            if (!itemList.items.isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = itemList.items;
                    this.bitField &= -2;
                } else {
                    if ((this.bitField & 1) != 1) {
                        this.items = new ArrayList<>(this.items);
                        this.bitField |= 1;
                    }
                    this.items.addAll(itemList.items);
                }
            }
            // Unknown bytes always accumulate in merge order, even when the other message has no
            // items.
            this.unknownFields = this.unknownFields.concat(itemList.unknownFields);
        }

        @Override
        public final MessageContract.Builder mergeFrom(InputReader input, ExtensionTable registry) throws IOException {
            parseAndMerge(input, registry);
            return this;
        }

        /**
         * On an InvalidProtocolBufferException the finally block merges the items read before the
         * error, then the exception propagates. If no partial message came back, nothing is
         * merged.
         */
        public final void parseAndMerge(InputReader input, ExtensionTable registry) throws IOException {
            ItemList itemList = null;
            try {
                try {
                    itemList = new ItemList(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    itemList = (ItemList) e.unfinishedMessage;
                    throw e;
                }
            } finally {
                if (itemList != null) {
                    mergeItemList(itemList);
                }
            }
        }
    }

    static {
        // Only the no-arg constructor is used here, so items must be set explicitly; it stays null
        // otherwise.
        ItemList itemList = new ItemList();
        DEFAULT_INSTANCE = itemList;
        itemList.items = Collections.emptyList();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the cached size before writing; the returned value is not used here.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            // Each item is written with field number 1, the same number the parser accepts.
            codedOutputStream.writeMessage(1, this.items.get(i));
        }
        // Unknown fields go out after all items, so a parse and write round trip keeps them but
        // may move them behind the items.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // Reads the three-state cache described on memoizedIsInitialized.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // No required fields are checked, so the first call records 1 and later calls return true
        // from the cache.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageContract.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final MessageContract.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeItemList(this);
        return builder;
    }

    /**
     * Leaves items null; only the static block uses this constructor, and it sets items right
     * afterwards.
     */
    public ItemList() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    /**
     * Copies only the unknown bytes; buildPartial assigns items after this constructor returns.
     */
    public ItemList(CompiledMessage.Builder builder) {
        super(0);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public ItemList(InputReader input, ExtensionTable registry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.items = Collections.emptyList();
        ByteSequence.Output unknownFieldsOutput = new ByteSequence.Output();
        // Fields skipped by skipField are re-encoded into unknownFieldsOutput through this stream,
        // which uses a one-byte buffer.
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        boolean done = false;
        // bit 1 set: items holds a fresh mutable list
        int bits = 0;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // A tag of 0 marks the end of input and ends the loop.
                    if (tag != 0) {
                        // field 1, length-delimited: one item
                        if (tag == 10) {
                            if ((bits & 1) != 1) {
                                this.items = new ArrayList<>();
                                bits |= 1;
                            }
                            this.items.add((Item) input.readMessage(Item.PARSER, registry));
                            continue;
                        }
                        // other fields are kept as unknown fields
                        if (input.skipField(tag, output)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly built message so parseAndMerge can recover the items
                    // read so far.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // Any other I/O error is rethrown as an InvalidProtocolBufferException, again
                    // carrying the partial message.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                    invalidProtocolBufferException.unfinishedMessage = this;
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable e) {
                // On any failure the list is still frozen and the unknown bytes captured, so the
                // partial message matches a fully parsed one.
                if ((bits & 1) == 1) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    // A flush failure is ignored; the finally block still stores whatever bytes
                    // were collected.
                    output.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteSequence();
                }
                throw e;
            }
        }
        // Normal end of input: the same freezing and capturing steps run as on the failure path.
        if ((bits & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
        }
        try {
            output.flush();
        } catch (IOException unused) {
        } finally {
            this.unknownFields = unknownFieldsOutput.toByteSequence();
        }
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int total = 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            // computeMessageSize adds each item's tag, length prefix and body size.
            total += CodedOutputStream.computeMessageSize(1, this.items.get(i2));
        }
        int size = this.unknownFields.size() + total;
        this.memoizedSerializedSize = size;
        return size;
    }
}
