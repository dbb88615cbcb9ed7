// Stand-in for the 8x8 LED board that the painter (MainActivity) sends to: a device these machines lack.
// It receives the painter's UDP packets, each the eight row values of the grid such as
// "[129, 0, 0, 0, 0, 0, 0, 0]", and prints the grid that they carry ('#' on, '.' off) each time it changes.
// Run: java stubs/LedBoard.java [port]   (8864 when no port is given)
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

public class LedBoard {
    public static void main(String[] args) throws Exception {
        DatagramSocket socket = new DatagramSocket(args.length > 0 ? Integer.parseInt(args[0]) : 8864);
        byte[] buffer = new byte[1024];
        String shown = "";
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            String text = new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8);
            StringBuilder grid = new StringBuilder();
            // Row values run top to bottom; the highest of a row's eight bits is its leftmost cell.
            for (String row : text.replaceAll("[\\[\\] ]", "").split(",")) {
                int value = Integer.parseInt(row);
                for (int bit = 7; bit >= 0; bit--) {
                    grid.append((value >> bit & 1) == 1 ? '#' : '.');
                }
                grid.append('\n');
            }
            if (!grid.toString().equals(shown)) {
                shown = grid.toString();
                System.out.println(shown);
            }
        }
    }
}
