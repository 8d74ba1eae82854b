package order_route_api_proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A message of the order route service's protocol (proto2, package order_route_api_proto), held as a dynamic
 * message of its descriptor: the protobuf wire encoding and the reflection that JsonFormat prints from are
 * protobuf-java's own. The typed classes in {@link Basic} and {@link OrderRouteApi} name the fields; the schemas
 * are written there in .proto notation.
 */
public abstract class ProtoMessage extends AbstractMessage {
    /** An enum of the protocol: its number on the wire. */
    public interface ProtoEnum {
        int getNumber();
    }

    protected final DynamicMessage message;

    protected ProtoMessage(DynamicMessage message) {
        this.message = message;
    }

    protected final Object get(String name) {
        return message.getField(field(message.getDescriptorForType(), name));
    }

    protected final int count(String name) {
        return message.getRepeatedFieldCount(field(message.getDescriptorForType(), name));
    }

    @SuppressWarnings("unchecked")
    protected final <T> List<T> list(String name) {
        return (List<T>) get(name);
    }

    protected final ByteString bytes(String name) {
        return (ByteString) get(name);
    }

    static FieldDescriptor field(Descriptor type, String name) {
        FieldDescriptor field = type.findFieldByName(name);
        if (field == null) {
            throw new IllegalArgumentException(type.getName() + " has no field " + name);
        }
        return field;
    }

    /** A typed builder's base: sets and adds fields by name, giving wrapped messages and enums as the wire wants. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        protected final DynamicMessage.Builder builder;

        protected Builder(Descriptor type) {
            builder = DynamicMessage.newBuilder(type);
        }

        protected final B set(String name, Object value) {
            FieldDescriptor field = field(builder.getDescriptorForType(), name);
            builder.setField(field, toWire(field, value));
            return (B) this;
        }

        protected final B add(String name, Object value) {
            FieldDescriptor field = field(builder.getDescriptorForType(), name);
            builder.addRepeatedField(field, toWire(field, value));
            return (B) this;
        }

        protected final B addAll(String name, Iterable<?> values) {
            for (Object value : values) {
                add(name, value);
            }
            return (B) this;
        }

        protected final DynamicMessage message() {
            return builder.build();
        }

        private static Object toWire(FieldDescriptor field, Object value) {
            if (value instanceof ProtoMessage) {
                return ((ProtoMessage) value).message;
            }
            if (value instanceof ProtoEnum) {
                return field.getEnumType().findValueByNumber(((ProtoEnum) value).getNumber());
            }
            return value;
        }
    }

    /**
     * Builds a .proto file's descriptor from its text: proto2 `enum` and `message` blocks only, fields
     * `[repeated] type name = number;`, types scalar or named in this file or its dependencies.
     */
    static Descriptors.FileDescriptor buildFile(String fileName, String schema, Descriptors.FileDescriptor... dependencies) {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder().setName(fileName)
                .setPackage("order_route_api_proto").setSyntax("proto2");
        for (Descriptors.FileDescriptor dependency : dependencies) {
            file.addDependency(dependency.getName());
        }
        Map<String, FieldDescriptorProto.Type> scalars = new HashMap<>();
        scalars.put("double", FieldDescriptorProto.Type.TYPE_DOUBLE);
        scalars.put("float", FieldDescriptorProto.Type.TYPE_FLOAT);
        scalars.put("int32", FieldDescriptorProto.Type.TYPE_INT32);
        scalars.put("int64", FieldDescriptorProto.Type.TYPE_INT64);
        scalars.put("bool", FieldDescriptorProto.Type.TYPE_BOOL);
        scalars.put("string", FieldDescriptorProto.Type.TYPE_STRING);
        scalars.put("bytes", FieldDescriptorProto.Type.TYPE_BYTES);
        List<String> tokens = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(schema, " \t\n{};=", true);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().trim();
            if (!token.isEmpty() && !token.equals("=")) {
                tokens.add(token);
            }
        }
        int i = 0;
        while (i < tokens.size()) {
            String kind = tokens.get(i);
            String name = tokens.get(i + 1);
            i += 3; // kind, name, "{"
            if (kind.equals("enum")) {
                EnumDescriptorProto.Builder type = EnumDescriptorProto.newBuilder().setName(name);
                while (!tokens.get(i).equals("}")) {
                    type.addValue(EnumValueDescriptorProto.newBuilder().setName(tokens.get(i))
                            .setNumber(Integer.parseInt(tokens.get(i + 1))));
                    i += 3; // name, number, ";"
                }
                file.addEnumType(type);
            } else {
                DescriptorProto.Builder type = DescriptorProto.newBuilder().setName(name);
                while (!tokens.get(i).equals("}")) {
                    FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder()
                            .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
                    if (tokens.get(i).equals("repeated")) {
                        field.setLabel(FieldDescriptorProto.Label.LABEL_REPEATED);
                        i++;
                    }
                    String fieldType = tokens.get(i);
                    if (scalars.containsKey(fieldType)) {
                        field.setType(scalars.get(fieldType));
                    } else {
                        field.setTypeName(".order_route_api_proto." + fieldType);
                    }
                    type.addField(field.setName(tokens.get(i + 1)).setNumber(Integer.parseInt(tokens.get(i + 2))));
                    i += 4; // type, name, number, ";"
                }
                file.addMessageType(type);
            }
            i++; // "}"
        }
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), dependencies);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Descriptor getDescriptorForType() {
        return message.getDescriptorForType();
    }

    @Override
    public Map<FieldDescriptor, Object> getAllFields() {
        return message.getAllFields();
    }

    @Override
    public boolean hasField(FieldDescriptor field) {
        return message.hasField(field);
    }

    @Override
    public Object getField(FieldDescriptor field) {
        return message.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(FieldDescriptor field) {
        return message.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(FieldDescriptor field, int index) {
        return message.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return message.getUnknownFields();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return message.getDefaultInstanceForType();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return message.newBuilderForType();
    }

    @Override
    public Message.Builder toBuilder() {
        return message.toBuilder();
    }

    @Override
    public Parser<DynamicMessage> getParserForType() {
        return message.getParserForType();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        message.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return message.getSerializedSize();
    }
}
