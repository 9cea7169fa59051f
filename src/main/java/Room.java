/*
 * Builds one textured triangle mesh for a room: a square floor slab made of 32 strips, plus
 * beveled border walls on four sides, with the right side split into two pieces around an opening.
 * createRoom fills a single TriangleArray in a fixed order. A shared write index `pos` advances by
 * 12 per floor strip and 18 per wall piece, and each vertex gets a position, a normal and a
 * texture coordinate. Many vertices are copied from vertices written earlier through two scratch
 * objects, so write order matters. The floor uses the upper part of the texture (v 0.52 to 1) and
 * the walls the lower half (v 0 to 0.5), and the result is wrapped with a repeating chessboard
 * texture in the Shape3D that getShape returns.
 */
import org.jagatoo.opengl.enums.TextureBoundaryMode;
import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.TexCoord2f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.util.MatrixUtils;
import org.xith3d.loaders.texture.TextureLoader;
import org.xith3d.scenegraph.Appearance;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.Texture2D;
import org.xith3d.scenegraph.TriangleArray;

/**
 * Holds a single prebuilt Shape3D; there is no setter, and nothing in the class rebuilds it after
 * construction.
 */
public class Room
{
    /**
     * Built by the field initializer during construction with sizeX 5, sizeZ 0.3, height 0.75 and
     * gapSize 0.5, so each Room instance runs createRoom exactly once and carries its own
     * geometry; reshaping the room means changing these four arguments.
     */
    private Shape3D shape = createRoom( 5f, 0.3f, 0.75f, 0.5f );
    
    /**
     * Returns the same Shape3D object on every call, so any change a caller makes to it changes
     * the room's only shape.
     */
    public Shape3D getShape()
    {
        return ( shape );
    }
    
    /**
     * Going by the code rather than the parameter names: sizeX is the side of a square floor in
     * both x and z, and sizeZ is a vertical measure (floor top at sizeZ/2, wall tops at 4*sizeZ).
     * height only sets the bevel width through height/8, and gapSize sets how far each bevel
     * drops, sizeZ*(1-gapSize). With the defaults this gives a 5 by 5 floor from y 0 to 0.15 and
     * walls rising to y 1.2.
     */
    private Shape3D createRoom( float sizeX, float sizeZ, float height, float gapSize )
    {
        // 0.09375 for the defaults. It is how far every wall's outer edge stands beyond the floor
        // edge in both x and z, which is the horizontal run of each top bevel; it also drives the
        // texture band splits below.
        final float lineRenderProtectiveOffset = height/8;
        
        // hSizeX, 2.5, serves for both x and z because the floor is square; hSizeZ, 0.15, is the
        // floor's top y and the base of the wall height.
        final float hSizeX = sizeX/2;
        final float hSizeZ = sizeZ/2;
        // This is the wall's full outer width, 5.1875 for the defaults. It is used only to scale
        // texU0.
        final float sizeXoffset = sizeX + lineRenderProtectiveOffset*2;
        
        // Number of floor strips along z. The strip loop, dist, the vertex count and the texture
        // repeat texX1 all follow from it, so changing it also changes how many chessboard periods
        // span the floor.
        final int RESOLUTION = 32;
        // Depth of one strip: 5/32 = 0.15625. Strip z covers z from 2.5 - 0.15625*z down to 2.5 -
        // 0.15625*(z+1), so the 32 strips end exactly at -2.5.
        final float dist = sizeX/RESOLUTION;
        // 0.15 with the defaults. The bevel drop is sizeZ - gapDist = 0.15, which puts each wall's
        // outer top edge at 1.2 - 0.15 = 1.05.
        final float gapDist = sizeZ * gapSize;
        
        // Slope of the top bevels: they fall 0.15 over a horizontal run of 0.09375, so the angle
        // is atan(1.6), about 1.01 rad. A vector tilted from up by this angle across the wall is
        // proportional to (run 0.09375 up, 0.15 sideways), which is perpendicular to the bevel, so
        // the roof normals fit the geometry only while this formula and the vertex offsets use the
        // same numbers.
        final float roofAngle = FastMath.atan( ( sizeZ - gapDist ) / lineRenderProtectiveOffset );
        // For the defaults, texU0 is 0.09375 / 5.1875, about 0.0181, and texU1 is about 0.9819.
        // This keeps the wall texture symmetric about u = 0.5.
        final float texU0 = lineRenderProtectiveOffset / sizeXoffset;
        final float texU1 = 1f - texU0;
        // Wall textures use v 0 to 0.5, split in the proportion offset : gapDist : offset over a
        // total of 0.3375. texV0 = (1 - 0.09375/0.3375)*0.5, about 0.361, is the v at each wall's
        // outer top edge, so each bevel spans v 0.361 to 0.5.
        final float texV0 = ( 1f - ( lineRenderProtectiveOffset/(lineRenderProtectiveOffset*2 + gapDist) ) ) * 0.5f;
        // About 0.139, the v at each wall's outer bottom edge. The outer face spans v 0.139 to
        // 0.361 and the bottom strip spans 0 to 0.139, so the three bands add up to exactly 0.5
        // and stay below the floor's band, which starts at 0.52.
        final float texV1 = lineRenderProtectiveOffset / (lineRenderProtectiveOffset*2 + gapDist) * 0.5f;
        
        // 12 vertices per strip plus 18 vertices for each of the five wall pieces
        final int triangleCount = ( 12 ) * ( RESOLUTION ) + ( 5 * 18 );
        // Unit normals shared by many vertices. up is also the input of every roof-normal rotation
        // and must stay (0, 1, 0); upRoof is overwritten once per wall side.
        final Vector3f up, upRoof, down, left, right, front, rear;
        
        up = new Vector3f( 0, 1, 0 );
        upRoof = new Vector3f( 0, 1, 0 );
        down = new Vector3f( 0, -1, 0 );
        left = new Vector3f( -1, 0, 0 );
        right = new Vector3f( 1, 0, 0 );
        front = new Vector3f( 0, 0, 1 );
        rear = new Vector3f( 0, 0, -1 );
        
        // Sized by triangleCount = 12*32 + 5*18 = 474, which equals the number of indices written
        // below. The floor uses 0 to 383, the five wall pieces start at 384, 402, 420, 438 and
        // 456, and the last piece ends at 473. Adding a piece or changing RESOLUTION requires
        // changing this count to match.
        final TriangleArray trieArr = new TriangleArray( triangleCount );
        // Scratch objects for copying vertices. Each getCoordinate or getTextureCoordinate result
        // is passed straight to the setter in the same statement, so one object per kind serves
        // every copy; the source vertex must already have been written.
        final Point3f coordLoad = new Point3f();
        final TexCoord2f texCoordLoad = new TexCoord2f();
        // Running write index. Each block writes pos + 0 up to pos + 11 or pos + 17 and then
        // advances it.
        int pos = 0;
        // Each pass emits one strip as two quads of two triangles each: a top face at y = hSizeZ
        // and a bottom face at y = 0, both spanning the full width from x -2.5 to 2.5.
        for ( int z=0; z < RESOLUTION; z++ )
        {
            // First top triangle: near-left, near-right and far-left corners, where near is z =
            // 2.5 - dist*z. For strip 0 these are (-2.5, 0.15, 2.5), (2.5, 0.15, 2.5) and (-2.5,
            // 0.15, 2.34375).
            trieArr.setCoordinate( pos + 0, -hSizeX, hSizeZ, hSizeX - dist * z );
            trieArr.setCoordinate( pos + 1, hSizeX, hSizeZ, hSizeX - dist * z );
            trieArr.setCoordinate( pos + 2, -hSizeX, hSizeZ, hSizeX - dist * ( z + 1 ) );
            
            // The second triangle repeats near-right and far-left, which share the diagonal, then
            // adds far-right, so the pair covers the quad without overlap.
            trieArr.setCoordinate( pos + 3, trieArr.getCoordinate( pos + 1, coordLoad ) );
            trieArr.setCoordinate( pos + 4, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 5, hSizeX, hSizeZ, hSizeX - dist * ( z + 1 ) );
            
            // Bottom face: the same x and z corners in the same order at y = 0, with vertices 9
            // and 10 again copying the diagonal from 7 and 8.
            trieArr.setCoordinate( pos + 6, -hSizeX, 0, hSizeX - dist * z );
            trieArr.setCoordinate( pos + 7, hSizeX, 0, hSizeX - dist * z );
            trieArr.setCoordinate( pos + 8, -hSizeX, 0, hSizeX - dist * ( z + 1 ) );
            
            trieArr.setCoordinate( pos + 9, trieArr.getCoordinate( pos + 7, coordLoad ) );
            trieArr.setCoordinate( pos + 10, trieArr.getCoordinate( pos + 8, coordLoad ) );
            trieArr.setCoordinate( pos + 11, hSizeX, 0, hSizeX - dist * ( z + 1 ) );
            
            // The six top vertices get up and the six bottom vertices get down, so each face
            // shades flat.
            trieArr.setNormal( pos + 0, up );
            trieArr.setNormal( pos + 1, up );
            trieArr.setNormal( pos + 2, up );
            
            trieArr.setNormal( pos + 3, up );
            trieArr.setNormal( pos + 4, up );
            trieArr.setNormal( pos + 5, up );
            
            trieArr.setNormal( pos + 6, down );
            trieArr.setNormal( pos + 7, down );
            trieArr.setNormal( pos + 8, down );
            
            trieArr.setNormal( pos + 9, down );
            trieArr.setNormal( pos + 10, down );
            trieArr.setNormal( pos + 11, down );
            
            // Alternates on the strip index z, not on any y value: strips 0, 2, 4 and so on are
            // true, odd strips are false.
            final boolean evenY = ( ( z % 2 ) == 0 );
            
            // Odd strips shift u by half a period. With RESOLUTION 32, even strips run u 0 to 16
            // and odd strips 0.5 to 16.5, so both show 16 repeats across the 5-unit width, and
            // neighbouring rows of the wrapped texture are staggered.
            final float texX0 = ( evenY ? 0 : 0.5f );
            // The leading 1f makes this float math: 1f * 33 / 2 gives 16.5, whereas integer (32 +
            // 1) / 2 would give 16 and break the odd strips' 16-period span.
            final float texX1 = 1f * ( evenY ? RESOLUTION : RESOLUTION + 1 ) / 2;
            // Each strip maps v from 0.52 at its near edge to 1 at its far edge, so every strip
            // shows the same upper band in depth, 0.02 above the wall bands, which end at 0.5.
            final float texY0 = 0.52f;
            
            // Coordinates go into texture unit 0, the unit the Appearance at the end binds the
            // chessboard texture to.
            trieArr.setTextureCoordinate( 0, pos + 0, texX0, texY0 );
            trieArr.setTextureCoordinate( 0, pos + 1, texX1, texY0 );
            trieArr.setTextureCoordinate( 0, pos + 2, texX0, 1 );
            
            trieArr.setTextureCoordinate( 0, pos + 3, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 4, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 5, texX1, 1 );
            
            // The bottom face reuses the top face's six texture coordinates one for one, so both
            // faces of a strip get the same mapping.
            trieArr.setTextureCoordinate( 0, pos + 6, trieArr.getTextureCoordinate( 0, pos + 0, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 7, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 8, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            
            trieArr.setTextureCoordinate( 0, pos + 9, trieArr.getTextureCoordinate( 0, pos + 3, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 10, trieArr.getTextureCoordinate( 0, pos + 4, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 11, trieArr.getTextureCoordinate( 0, pos + 5, texCoordLoad ) );
            
            // After 32 passes pos is 384, where the front wall piece starts.
            pos += 12;
        }
        
        {
            // Inner top height of every wall: 0.15 * 8 = 1.2. Each wall block recomputes it with
            // the same formula, so any change has to be made in all five blocks.
            final float hUp = hSizeZ * 2*2*2;
            
            /* frontSide */
            trieArr.setCoordinate( pos + 0, hSizeX, hUp, hSizeX );
            // Each wall piece has three bands of two triangles. Vertices 0 to 5 form a sloped top
            // from the inner edge at y 1.2 out and down to the outer edge at y 1.05. Vertices 6 to
            // 11 form a flat strip at y 0 between the same inner and outer lines, and 12 to 17
            // form the vertical outer face. Here the inner edge runs from x -2.5 to 2.5 at z 2.5.
            trieArr.setCoordinate( pos + 1, -hSizeX, hUp, hSizeX );
            // The outer corners move out by the offset in both axes, here to (2.59375, 1.05,
            // 2.59375). Each band is therefore a trapezoid 5 long inside and 5.1875 outside, and
            // adjacent walls meet at shared outer corner points.
            trieArr.setCoordinate( pos + 2, hSizeX + lineRenderProtectiveOffset, hUp - sizeZ + gapDist, hSizeX + lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 3, trieArr.getCoordinate( pos + 1, coordLoad ) );
            trieArr.setCoordinate( pos + 4, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 5, -hSizeX - lineRenderProtectiveOffset, hUp - sizeZ + gapDist, hSizeX + lineRenderProtectiveOffset );
            
            // Bottom strip at y 0: the inner corners sit under the bevel's inner edge, and the
            // outer corners are pushed out by the offset as above.
            trieArr.setCoordinate( pos + 6, hSizeX, 0, hSizeX );
            trieArr.setCoordinate( pos + 7, -hSizeX, 0, hSizeX );
            trieArr.setCoordinate( pos + 8, hSizeX + lineRenderProtectiveOffset, 0, hSizeX + lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 9, trieArr.getCoordinate( pos + 7, coordLoad ) );
            trieArr.setCoordinate( pos + 10, trieArr.getCoordinate( pos + 8, coordLoad ) );
            trieArr.setCoordinate( pos + 11, -hSizeX - lineRenderProtectiveOffset, 0, hSizeX + lineRenderProtectiveOffset );
            
            // The outer face is built only from earlier vertices, the outer top corners 2 and 5
            // and the outer bottom corners 8 and 11, so its edges coincide with the bevel and the
            // bottom strip.
            trieArr.setCoordinate( pos + 12, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 13, trieArr.getCoordinate( pos + 5, coordLoad ) );
            trieArr.setCoordinate( pos + 14, trieArr.getCoordinate( pos + 8, coordLoad ) );
            
            trieArr.setCoordinate( pos + 15, trieArr.getCoordinate( pos + 13, coordLoad ) );
            trieArr.setCoordinate( pos + 16, trieArr.getCoordinate( pos + 14, coordLoad ) );
            trieArr.setCoordinate( pos + 17, trieArr.getCoordinate( pos + 11, coordLoad ) );
            
            // Recomputes upRoof from up for this side. The front tilts about +X and the rear about
            // -X, mirror images across z, and the left and right use +Z and -Z the same way. The
            // value must be in place before the six roof normals below are set.
            MatrixUtils.getRotationMatrix( Vector3f.POSITIVE_X_AXIS, roofAngle ).transform( up, upRoof );
            
            // All six bevel vertices share one normal, so the sloped band shades flat.
            trieArr.setNormal( pos + 0, upRoof );
            trieArr.setNormal( pos + 1, upRoof );
            trieArr.setNormal( pos + 2, upRoof );
            
            trieArr.setNormal( pos + 3, upRoof );
            trieArr.setNormal( pos + 4, upRoof );
            trieArr.setNormal( pos + 5, upRoof );
            
            trieArr.setNormal( pos + 6, down );
            trieArr.setNormal( pos + 7, down );
            trieArr.setNormal( pos + 8, down );
            
            trieArr.setNormal( pos + 9, down );
            trieArr.setNormal( pos + 10, down );
            trieArr.setNormal( pos + 11, down );
            
            // The outer face gets its side's axis normal, here (0, 0, 1), matching its vertical
            // plane at z = 2.59375.
            trieArr.setNormal( pos + 12, front );
            trieArr.setNormal( pos + 13, front );
            trieArr.setNormal( pos + 14, front );
            
            trieArr.setNormal( pos + 15, front );
            trieArr.setNormal( pos + 16, front );
            trieArr.setNormal( pos + 17, front );
            
            // The inner edge sits at v 0.5 with u from texU0 to texU1. Its 5-unit length takes the
            // same share of u, about 0.018 to 0.982, as it has of the 5.1875-unit outer edge,
            // which spans the full u range of 0 to 1.
            trieArr.setTextureCoordinate( 0, pos + 0, texU1, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 1, texU0, 0.5f );
            // The outer top corners sit at v texV0, about 0.361. With the inner edge at 0.5, the
            // bevel band is about 0.139 tall in v.
            trieArr.setTextureCoordinate( 0, pos + 2, 1, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 3, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 4, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 5, 0, texV0 );
            
            // Bottom strip: the inner edge is at v 0 and the outer corners at texV1, about 0.139.
            trieArr.setTextureCoordinate( 0, pos + 6, texU1, 0 );
            trieArr.setTextureCoordinate( 0, pos + 7, texU0, 0 );
            trieArr.setTextureCoordinate( 0, pos + 8, 1, texV1 );
            
            trieArr.setTextureCoordinate( 0, pos + 9, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 10, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 11, 0, texV1 );
            
            // The outer face copies the outer corners' texture coordinates from vertices 2, 5, 8
            // and 11, giving u 0 to 1 and v from texV1 at the base to texV0 at the top.
            trieArr.setTextureCoordinate( 0, pos + 12, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 13, trieArr.getTextureCoordinate( 0, pos + 5, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 14, trieArr.getTextureCoordinate( 0, pos + 8, texCoordLoad ) );
            
            trieArr.setTextureCoordinate( 0, pos + 15, trieArr.getTextureCoordinate( 0, pos + 13, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 16, trieArr.getTextureCoordinate( 0, pos + 14, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 17, trieArr.getTextureCoordinate( 0, pos + 11, texCoordLoad ) );
            
            // 18 vertices per wall piece; pos is now 402.
            pos += 18;
        }
        
        {
            final float hUp = hSizeZ * 2*2*2;
            
            /* rearSide */
            trieArr.setCoordinate( pos + 0, hSizeX, hUp, -hSizeX );
            trieArr.setCoordinate( pos + 1, -hSizeX, hUp, -hSizeX );
            // Rear wall: the same layout as the front with z negated. The inner edge lies at z
            // -2.5 and the outer corners at z -2.59375.
            trieArr.setCoordinate( pos + 2, hSizeX + lineRenderProtectiveOffset, hUp - sizeZ + gapDist, -hSizeX - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 3, trieArr.getCoordinate( pos + 1, coordLoad ) );
            trieArr.setCoordinate( pos + 4, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 5, -hSizeX - lineRenderProtectiveOffset, hUp - sizeZ + gapDist, -hSizeX - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 6, hSizeX, 0, -hSizeX );
            trieArr.setCoordinate( pos + 7, -hSizeX, 0, -hSizeX );
            trieArr.setCoordinate( pos + 8, hSizeX + lineRenderProtectiveOffset, 0, -hSizeX - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 9, trieArr.getCoordinate( pos + 7, coordLoad ) );
            trieArr.setCoordinate( pos + 10, trieArr.getCoordinate( pos + 8, coordLoad ) );
            trieArr.setCoordinate( pos + 11, -hSizeX - lineRenderProtectiveOffset, 0, -hSizeX - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 12, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 13, trieArr.getCoordinate( pos + 5, coordLoad ) );
            trieArr.setCoordinate( pos + 14, trieArr.getCoordinate( pos + 8, coordLoad ) );
            
            trieArr.setCoordinate( pos + 15, trieArr.getCoordinate( pos + 13, coordLoad ) );
            trieArr.setCoordinate( pos + 16, trieArr.getCoordinate( pos + 14, coordLoad ) );
            trieArr.setCoordinate( pos + 17, trieArr.getCoordinate( pos + 11, coordLoad ) );
            
            // Tilts about -X, the opposite sense of the front, because the rear bevel falls toward
            // -z.
            MatrixUtils.getRotationMatrix( Vector3f.NEGATIVE_X_AXIS, roofAngle ).transform( up, upRoof );
            
            trieArr.setNormal( pos + 0, upRoof );
            trieArr.setNormal( pos + 1, upRoof );
            trieArr.setNormal( pos + 2, upRoof );
            
            trieArr.setNormal( pos + 3, upRoof );
            trieArr.setNormal( pos + 4, upRoof );
            trieArr.setNormal( pos + 5, upRoof );
            
            trieArr.setNormal( pos + 6, down );
            trieArr.setNormal( pos + 7, down );
            trieArr.setNormal( pos + 8, down );
            
            trieArr.setNormal( pos + 9, down );
            trieArr.setNormal( pos + 10, down );
            trieArr.setNormal( pos + 11, down );
            
            // Outer face normal (0, 0, -1), for the plane z = -2.59375.
            trieArr.setNormal( pos + 12, rear );
            trieArr.setNormal( pos + 13, rear );
            trieArr.setNormal( pos + 14, rear );
            
            trieArr.setNormal( pos + 15, rear );
            trieArr.setNormal( pos + 16, rear );
            trieArr.setNormal( pos + 17, rear );
            
            // Every wall piece uses these same texture coordinates, so each piece shows the same
            // band layout whatever its length.
            trieArr.setTextureCoordinate( 0, pos + 0, texU1, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 1, texU0, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 2, 1, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 3, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 4, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 5, 0, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 6, texU1, 0 );
            trieArr.setTextureCoordinate( 0, pos + 7, texU0, 0 );
            trieArr.setTextureCoordinate( 0, pos + 8, 1, texV1 );
            
            trieArr.setTextureCoordinate( 0, pos + 9, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 10, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 11, 0, texV1 );
            
            trieArr.setTextureCoordinate( 0, pos + 12, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 13, trieArr.getTextureCoordinate( 0, pos + 5, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 14, trieArr.getTextureCoordinate( 0, pos + 8, texCoordLoad ) );
            
            trieArr.setTextureCoordinate( 0, pos + 15, trieArr.getTextureCoordinate( 0, pos + 13, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 16, trieArr.getTextureCoordinate( 0, pos + 14, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 17, trieArr.getTextureCoordinate( 0, pos + 11, texCoordLoad ) );
            
            pos += 18;
        }
        
        {
            final float hUp = hSizeZ * 2*2*2;
            
            /* leftSide */
            trieArr.setCoordinate( pos + 0, -hSizeX, hUp, hSizeX );
            trieArr.setCoordinate( pos + 1, -hSizeX, hUp, -hSizeX );
            // The left wall runs along x -2.5 from z 2.5 to -2.5. Its outer corners are offset to
            // x -2.59375 and pushed out in z, landing on the same points as the front and rear
            // outer corners.
            trieArr.setCoordinate( pos + 2, -hSizeX - lineRenderProtectiveOffset, hUp - sizeZ + gapDist, hSizeX + lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 3, trieArr.getCoordinate( pos + 1, coordLoad ) );
            trieArr.setCoordinate( pos + 4, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 5, -hSizeX - lineRenderProtectiveOffset, hUp - sizeZ + gapDist, -hSizeX - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 6, -hSizeX, 0, hSizeX );
            trieArr.setCoordinate( pos + 7, -hSizeX, 0, -hSizeX );
            trieArr.setCoordinate( pos + 8, -hSizeX - lineRenderProtectiveOffset, 0, hSizeX + lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 9, trieArr.getCoordinate( pos + 7, coordLoad ) );
            trieArr.setCoordinate( pos + 10, trieArr.getCoordinate( pos + 8, coordLoad ) );
            trieArr.setCoordinate( pos + 11, -hSizeX - lineRenderProtectiveOffset, 0, -hSizeX - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 12, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 13, trieArr.getCoordinate( pos + 5, coordLoad ) );
            trieArr.setCoordinate( pos + 14, trieArr.getCoordinate( pos + 8, coordLoad ) );
            
            trieArr.setCoordinate( pos + 15, trieArr.getCoordinate( pos + 13, coordLoad ) );
            trieArr.setCoordinate( pos + 16, trieArr.getCoordinate( pos + 14, coordLoad ) );
            trieArr.setCoordinate( pos + 17, trieArr.getCoordinate( pos + 11, coordLoad ) );
            
            // +Z is the counterpart of the front's +X: the tilt lies in the x-y plane, matching a
            // bevel that falls toward -x.
            MatrixUtils.getRotationMatrix( Vector3f.POSITIVE_Z_AXIS, roofAngle ).transform( up, upRoof );
            
            trieArr.setNormal( pos + 0, upRoof );
            trieArr.setNormal( pos + 1, upRoof );
            trieArr.setNormal( pos + 2, upRoof );
            
            trieArr.setNormal( pos + 3, upRoof );
            trieArr.setNormal( pos + 4, upRoof );
            trieArr.setNormal( pos + 5, upRoof );
            
            trieArr.setNormal( pos + 6, down );
            trieArr.setNormal( pos + 7, down );
            trieArr.setNormal( pos + 8, down );
            
            trieArr.setNormal( pos + 9, down );
            trieArr.setNormal( pos + 10, down );
            trieArr.setNormal( pos + 11, down );
            
            // Outer face normal (-1, 0, 0), for the plane x = -2.59375.
            trieArr.setNormal( pos + 12, left );
            trieArr.setNormal( pos + 13, left );
            trieArr.setNormal( pos + 14, left );
            
            trieArr.setNormal( pos + 15, left );
            trieArr.setNormal( pos + 16, left );
            trieArr.setNormal( pos + 17, left );
            
            trieArr.setTextureCoordinate( 0, pos + 0, texU1, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 1, texU0, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 2, 1, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 3, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 4, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 5, 0, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 6, texU1, 0 );
            trieArr.setTextureCoordinate( 0, pos + 7, texU0, 0 );
            trieArr.setTextureCoordinate( 0, pos + 8, 1, texV1 );
            
            trieArr.setTextureCoordinate( 0, pos + 9, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 10, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 11, 0, texV1 );
            
            trieArr.setTextureCoordinate( 0, pos + 12, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 13, trieArr.getTextureCoordinate( 0, pos + 5, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 14, trieArr.getTextureCoordinate( 0, pos + 8, texCoordLoad ) );
            
            trieArr.setTextureCoordinate( 0, pos + 15, trieArr.getTextureCoordinate( 0, pos + 13, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 16, trieArr.getTextureCoordinate( 0, pos + 14, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 17, trieArr.getTextureCoordinate( 0, pos + 11, texCoordLoad ) );
            
            pos += 18;
        }
        
        {
            final float hUp = hSizeZ * 2*2*2;
            
            /* rightSide, first part (the right wall leaves an opening between z = -0.4 and z = 0.4) */
            trieArr.setCoordinate( pos + 0, hSizeX, hUp, hSizeX );
            // The inner edge stops at z 0.4 instead of running on to -2.5. This piece covers z 2.5
            // to 0.4, and nothing is built for the span from 0.4 to -0.4.
            trieArr.setCoordinate( pos + 1, hSizeX, hUp, 0.4f );
            trieArr.setCoordinate( pos + 2, hSizeX + lineRenderProtectiveOffset, hUp - sizeZ + gapDist, hSizeX + lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 3, trieArr.getCoordinate( pos + 1, coordLoad ) );
            trieArr.setCoordinate( pos + 4, trieArr.getCoordinate( pos + 2, coordLoad ) );
            // At the opening end the outer corner is at 0.4 - 0.09375 = 0.30625, past the inner
            // end toward the opening. This mirrors the far corner at 2.59375, which lies past 2.5,
            // so both ends of the piece flare out by the offset.
            trieArr.setCoordinate( pos + 5, hSizeX + lineRenderProtectiveOffset, hUp - sizeZ + gapDist, 0.4f - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 6, hSizeX, 0, hSizeX );
            trieArr.setCoordinate( pos + 7, hSizeX, 0, 0.4f );
            trieArr.setCoordinate( pos + 8, hSizeX + lineRenderProtectiveOffset, 0, hSizeX + lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 9, trieArr.getCoordinate( pos + 7, coordLoad ) );
            trieArr.setCoordinate( pos + 10, trieArr.getCoordinate( pos + 8, coordLoad ) );
            trieArr.setCoordinate( pos + 11, hSizeX + lineRenderProtectiveOffset, 0, 0.4f - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 12, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 13, trieArr.getCoordinate( pos + 5, coordLoad ) );
            trieArr.setCoordinate( pos + 14, trieArr.getCoordinate( pos + 8, coordLoad ) );
            
            trieArr.setCoordinate( pos + 15, trieArr.getCoordinate( pos + 13, coordLoad ) );
            trieArr.setCoordinate( pos + 16, trieArr.getCoordinate( pos + 14, coordLoad ) );
            trieArr.setCoordinate( pos + 17, trieArr.getCoordinate( pos + 11, coordLoad ) );
            
            // The -Z counterpart of the left side's +Z rotation. This value stays in upRoof and
            // the next block reuses it unchanged, so the two right-side blocks must stay adjacent
            // and in this order.
            MatrixUtils.getRotationMatrix( Vector3f.NEGATIVE_Z_AXIS, roofAngle ).transform( up, upRoof );
            
            trieArr.setNormal( pos + 0, upRoof );
            trieArr.setNormal( pos + 1, upRoof );
            trieArr.setNormal( pos + 2, upRoof );
            
            trieArr.setNormal( pos + 3, upRoof );
            trieArr.setNormal( pos + 4, upRoof );
            trieArr.setNormal( pos + 5, upRoof );
            
            trieArr.setNormal( pos + 6, down );
            trieArr.setNormal( pos + 7, down );
            trieArr.setNormal( pos + 8, down );
            
            trieArr.setNormal( pos + 9, down );
            trieArr.setNormal( pos + 10, down );
            trieArr.setNormal( pos + 11, down );
            
            // Outer face normal (1, 0, 0), for the plane x = 2.59375.
            trieArr.setNormal( pos + 12, right );
            trieArr.setNormal( pos + 13, right );
            trieArr.setNormal( pos + 14, right );
            
            trieArr.setNormal( pos + 15, right );
            trieArr.setNormal( pos + 16, right );
            trieArr.setNormal( pos + 17, right );
            
            trieArr.setTextureCoordinate( 0, pos + 0, texU1, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 1, texU0, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 2, 1, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 3, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 4, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 5, 0, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 6, texU1, 0 );
            trieArr.setTextureCoordinate( 0, pos + 7, texU0, 0 );
            trieArr.setTextureCoordinate( 0, pos + 8, 1, texV1 );
            
            trieArr.setTextureCoordinate( 0, pos + 9, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 10, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 11, 0, texV1 );
            
            trieArr.setTextureCoordinate( 0, pos + 12, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 13, trieArr.getTextureCoordinate( 0, pos + 5, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 14, trieArr.getTextureCoordinate( 0, pos + 8, texCoordLoad ) );
            
            trieArr.setTextureCoordinate( 0, pos + 15, trieArr.getTextureCoordinate( 0, pos + 13, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 16, trieArr.getTextureCoordinate( 0, pos + 14, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 17, trieArr.getTextureCoordinate( 0, pos + 11, texCoordLoad ) );
            
            // pos is now 456, the start of the last piece.
            pos += 18;
        }
        
        {
            final float hUp = hSizeZ * 2*2*2;
            
            /* rightSide, second part (reuses the roof normal of the first part) */
            trieArr.setCoordinate( pos + 0, hSizeX, hUp, -0.4f );
            // The second piece runs from the far side of the opening at z -0.4 to the rear corner
            // at z -2.5.
            trieArr.setCoordinate( pos + 1, hSizeX, hUp, -hSizeX );
            // The outer corner is at -0.4 + 0.09375 = -0.30625, flaring into the opening by the
            // offset like the first piece's 0.30625.
            trieArr.setCoordinate( pos + 2, hSizeX + lineRenderProtectiveOffset, hUp - sizeZ + gapDist, -0.4f + lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 3, trieArr.getCoordinate( pos + 1, coordLoad ) );
            trieArr.setCoordinate( pos + 4, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 5, hSizeX + lineRenderProtectiveOffset, hUp - sizeZ + gapDist, -hSizeX - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 6, hSizeX, 0, -0.4f );
            trieArr.setCoordinate( pos + 7, hSizeX, 0, -hSizeX );
            trieArr.setCoordinate( pos + 8, hSizeX + lineRenderProtectiveOffset, 0, -0.4f + lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 9, trieArr.getCoordinate( pos + 7, coordLoad ) );
            trieArr.setCoordinate( pos + 10, trieArr.getCoordinate( pos + 8, coordLoad ) );
            trieArr.setCoordinate( pos + 11, hSizeX + lineRenderProtectiveOffset, 0, -hSizeX - lineRenderProtectiveOffset );
            
            trieArr.setCoordinate( pos + 12, trieArr.getCoordinate( pos + 2, coordLoad ) );
            trieArr.setCoordinate( pos + 13, trieArr.getCoordinate( pos + 5, coordLoad ) );
            trieArr.setCoordinate( pos + 14, trieArr.getCoordinate( pos + 8, coordLoad ) );
            
            trieArr.setCoordinate( pos + 15, trieArr.getCoordinate( pos + 13, coordLoad ) );
            trieArr.setCoordinate( pos + 16, trieArr.getCoordinate( pos + 14, coordLoad ) );
            trieArr.setCoordinate( pos + 17, trieArr.getCoordinate( pos + 11, coordLoad ) );
            
            trieArr.setNormal( pos + 0, upRoof );
            trieArr.setNormal( pos + 1, upRoof );
            trieArr.setNormal( pos + 2, upRoof );
            
            trieArr.setNormal( pos + 3, upRoof );
            trieArr.setNormal( pos + 4, upRoof );
            trieArr.setNormal( pos + 5, upRoof );
            
            trieArr.setNormal( pos + 6, down );
            trieArr.setNormal( pos + 7, down );
            trieArr.setNormal( pos + 8, down );
            
            trieArr.setNormal( pos + 9, down );
            trieArr.setNormal( pos + 10, down );
            trieArr.setNormal( pos + 11, down );
            
            trieArr.setNormal( pos + 12, right );
            trieArr.setNormal( pos + 13, right );
            trieArr.setNormal( pos + 14, right );
            
            trieArr.setNormal( pos + 15, right );
            trieArr.setNormal( pos + 16, right );
            trieArr.setNormal( pos + 17, right );
            
            trieArr.setTextureCoordinate( 0, pos + 0, texU1, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 1, texU0, 0.5f );
            trieArr.setTextureCoordinate( 0, pos + 2, 1, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 3, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 4, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 5, 0, texV0 );
            
            trieArr.setTextureCoordinate( 0, pos + 6, texU1, 0 );
            trieArr.setTextureCoordinate( 0, pos + 7, texU0, 0 );
            trieArr.setTextureCoordinate( 0, pos + 8, 1, texV1 );
            
            trieArr.setTextureCoordinate( 0, pos + 9, trieArr.getTextureCoordinate( 0, pos + 1, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 10, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 11, 0, texV1 );
            
            // This block is the last writer and leaves pos at 456; its final vertex, index 473, is
            // the last entry of the 474-entry array.
            trieArr.setTextureCoordinate( 0, pos + 12, trieArr.getTextureCoordinate( 0, pos + 2, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 13, trieArr.getTextureCoordinate( 0, pos + 5, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 14, trieArr.getTextureCoordinate( 0, pos + 8, texCoordLoad ) );
            
            trieArr.setTextureCoordinate( 0, pos + 15, trieArr.getTextureCoordinate( 0, pos + 13, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 16, trieArr.getTextureCoordinate( 0, pos + 14, texCoordLoad ) );
            trieArr.setTextureCoordinate( 0, pos + 17, trieArr.getTextureCoordinate( 0, pos + 11, texCoordLoad ) );
        }
        
        {
            // A fresh Appearance holding only the texture, bound in unit 0 to match the
            // coordinates set above.
            Appearance app = new Appearance();
            
            // Fetched by file name through the loader's shared instance. The result is configured
            // and bound straight away, so the named image must be resolvable by the loader.
            Texture2D texture = TextureLoader.getInstance().getTexture( "chessboard.jpg" );
            // WRAP on both axes makes the floor's u range, up to 16.5, repeat the image instead of
            // clamping at its edge.
            texture.setBoundaryModes( TextureBoundaryMode.WRAP, TextureBoundaryMode.WRAP );
            app.setTexture( 0, texture );
            // Pairs the filled array with the appearance; this Shape3D becomes the shape field.
            return ( new Shape3D( trieArr, app ) );
        }
    }
}
