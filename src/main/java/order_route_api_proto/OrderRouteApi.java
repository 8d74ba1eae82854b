package order_route_api_proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The order route service's answers (order_route_api_proto), decoded from the protobuf wire format; tags in field
 * order as listed. Absent byte fields read as empty, as protobuf's getters give.
 */
public final class OrderRouteApi {
    private OrderRouteApi() {
    }

    /** An order's route answer: its code, the route engine's pack (a guidance answer), events, extra data, confidence. */
    public static final class DriverOrderRouteRes {
        private int ret;
        private ByteString routeEngineResPack;
        private ByteString event = ByteString.EMPTY;
        private ByteString extendData = ByteString.EMPTY;
        private double confidence;

        public static DriverOrderRouteRes parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            DriverOrderRouteRes res = new DriverOrderRouteRes();
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            try {
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag) {
                        case 8: res.ret = in.readInt32(); break;
                        case 18: res.routeEngineResPack = in.readBytes(); break;
                        case 26: res.event = in.readBytes(); break;
                        case 34: res.extendData = in.readBytes(); break;
                        case 41: res.confidence = in.readDouble(); break;
                        default: in.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return res;
        }

        public int getRet() {
            return ret;
        }

        public boolean hasRouteEngineResPack() {
            return routeEngineResPack != null;
        }

        public ByteString getRouteEngineResPack() {
            return routeEngineResPack != null ? routeEngineResPack : ByteString.EMPTY;
        }

        public ByteString getEvent() {
            return event;
        }

        public ByteString getExtendData() {
            return extendData;
        }

        public double getConfidence() {
            return confidence;
        }
    }
}
