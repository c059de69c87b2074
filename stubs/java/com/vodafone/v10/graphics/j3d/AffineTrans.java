// Stand-in for the Vodafone 3D API AffineTrans: a 3x4 fixed-point matrix (4096 = 1.0, angles in
// 4096ths of a turn). It keeps what is set and multiplied; nothing renders with it.
package com.vodafone.v10.graphics.j3d;

public class AffineTrans {
    // Row by row: m[row * 4 + column]; column 3 is the translation.
    private int[] m = new int[12];

    public AffineTrans() {
        identity();
    }

    private void identity() {
        for (int i = 0; i < 12; i++) {
            m[i] = (i % 5 == 0) ? 4096 : 0;
        }
    }

    private static int sin(int angle) {
        return (int) Math.floor(Math.sin(angle * Math.PI / 2048) * 4096 + 0.5);
    }

    private static int cos(int angle) {
        return (int) Math.floor(Math.cos(angle * Math.PI / 2048) * 4096 + 0.5);
    }

    public void rotationX(int angle) {
        identity();
        m[5] = cos(angle);
        m[6] = -sin(angle);
        m[9] = sin(angle);
        m[10] = cos(angle);
    }

    public void rotationY(int angle) {
        identity();
        m[0] = cos(angle);
        m[2] = sin(angle);
        m[8] = -sin(angle);
        m[10] = cos(angle);
    }

    // this = a * b
    public void multiply(AffineTrans a, AffineTrans b) {
        int[] r = new int[12];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 4; col++) {
                long sum = 0;
                for (int k = 0; k < 3; k++) {
                    sum += (long) a.m[row * 4 + k] * b.m[k * 4 + col];
                }
                r[row * 4 + col] = (int) (sum >> 12) + (col == 3 ? a.m[row * 4 + 3] : 0);
            }
        }
        m = r;
    }

    public void multiply(AffineTrans b) {
        multiply(this, b);
    }

    // A camera at position looking along look, with up as the up direction.
    public void setViewTrans(Vector3D position, Vector3D look, Vector3D up) {
        double[] z = unit(-look.x, -look.y, -look.z);
        double[] x = unit(up.y * z[2] - up.z * z[1], up.z * z[0] - up.x * z[2], up.x * z[1] - up.y * z[0]);
        double[] y = {z[1] * x[2] - z[2] * x[1], z[2] * x[0] - z[0] * x[2], z[0] * x[1] - z[1] * x[0]};
        double[][] axes = {x, y, z};
        for (int row = 0; row < 3; row++) {
            double[] a = axes[row];
            m[row * 4] = (int) (a[0] * 4096);
            m[row * 4 + 1] = (int) (a[1] * 4096);
            m[row * 4 + 2] = (int) (a[2] * 4096);
            m[row * 4 + 3] = (int) -(a[0] * position.x + a[1] * position.y + a[2] * position.z);
        }
    }

    private static double[] unit(double x, double y, double z) {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length == 0) {
            length = 1;
        }
        return new double[] {x / length, y / length, z / length};
    }
}
