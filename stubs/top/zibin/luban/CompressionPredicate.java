// Stand-in for Luban's top.zibin.luban.CompressionPredicate (Luban not served): says whether an image path is to
// be compressed; a path it refuses is handed back unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
