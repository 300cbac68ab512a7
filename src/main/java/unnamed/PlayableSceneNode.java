/*
 * Instances the SceneTemplate chosen by sceneIndex as private copies of its objects (boneNodes).
 * It links those copies as children per the template and ties their physics bodies and scene-built
 * behaviors to the current GameScene world. load and copy call rebuild to make the copies. refresh
 * places them in this node's frame and creates the bodies and behaviors, and clearBindings removes
 * those before reset or syncBody recreates them. While the world runs the copies are drawn and
 * follow their bodies; otherwise the base draw runs.
 */
package unnamed;

import java.util.Vector;

public class PlayableSceneNode extends AnimatedTintedActor
{
	
	public int sceneIndex;

	public GameObject[] boneNodes;
	
	public BehaviorDef[] behaviorDefs;
	public Behavior2[] attachments;

	public boolean initialized = false;
	
	public PlayableSceneNode()
	{
		sceneIndex = 0;
	}
	
	@Override
	public void reset()
	{
		// Old behaviors and bodies are removed first, so the world does not keep a second set.
		clearBindings();

		// Assumes Assets.current is a GameScene; any other type makes this cast throw.
		GameScene scene = (GameScene) Assets.current;
		PhysicsWorld world = scene.world;

		for ( int i = 0 ; i < boneNodes.length ; i++ )
		{
			GameObject object = boneNodes[ i ];

			BodyDef source = object.getBodyDef();

			// Copies without a BodyDef keep their pose and get no body.
			if ( source != null )
			{
				// The position is truncated to int, and the angle is turned from radians into
				// degrees.
				object.setX( (int) source.position.x );
				object.setY( (int) source.position.y );
				object.setRotation( (float) Math.toDegrees( source.angle ) );

				object.setBody( world.createBody( source ) );

				Vector fixtures = source.fixtures;

				for ( int j = 0 ; j < fixtures.size() ; j++ )
				{
					FixtureDef fixture = (FixtureDef) fixtures.elementAt( j );

					object.getBody().addFixture( fixture );
				}
			}
		}

		// Reuses the definitions the last refresh stored; before any refresh they are still null.
		for ( int i = 0 ; i < behaviorDefs.length ; i++ )
		{
			attachments[ i ] = world.createBehavior( behaviorDefs[ i ] );
		}
	}
	
	@Override
	public int getTypeId()
	{
		return 35;
	}

	@Override
	public void load( DataReader dataReader )
	{
		super.load( dataReader );

		// Must be read before rebuild, which looks up boxes[sceneIndex].
		sceneIndex = dataReader.readInt();

		rebuild();
	}

	/** Draws the scene's template in the node's frame: the base's draw, while the world is paused. */
	public void render( Canvas2 canvas )
	{
		SceneTemplate scene = GameResources.getInstance().boxes[ sceneIndex ];
		
		scene.draw( canvas );
	}

	@Override
	public void refresh()
	{
		initialized = true;

		Sprite2 session = RenderSession.getShared();
		
		// Loads this node's transform, then shifts by the template origin, so template points land
		// relative to this node.
		writeTransform( session );
		
		SceneTemplate scene = GameResources.getInstance().boxes[ sceneIndex ];

		session.translate( -scene.getX() , -scene.getY() );

		GameScene field = (GameScene) Assets.current;

		for ( int i = 0 ; i < boneNodes.length ; i++ )
		{
			GameObject object = boneNodes[i];

			// sharedBuffer is one static vector shared by all instances as scratch space.
			sharedBuffer.set( scene.getTemplate( i ).getX() , scene.getTemplate( i ).getY() );

			Vector2D converted = Sprite2.transformPoint( session , sharedBuffer );
			
			// Position is truncated to int; scales multiply and rotations add.
			object.setPosition( (int) converted.x , (int) converted.y );
			object.setScale( getScaleX() * scene.getTemplate( i ).getScaleX() , getScaleY() * scene.getTemplate( i ).getScaleY() );
			object.setRotation( scene.getTemplate( i ).getRotation() + getRotation() );
			
			BodyDef source = object.getBodyDef();

			if ( source != null )
			{
				// Old bodies are not removed here; syncBody calls clearBindings first.
				object.refresh();

				object.setBody( field.world.createBody( source ) );
				// The body takes the copy's position and its rotation turned back into radians.
				object.getBody().setTransform( new Vector2D( object.getX() , object.getY() ) , (float) Math.toRadians( object.getRotation() ) );
				
				Vector fixtures = source.fixtures;

				for ( int j = 0 ; j < fixtures.size() ; j++ )
				{
					FixtureDef fixture = (FixtureDef) fixtures.elementAt( j );

					object.getBody().addFixture( fixture );
				}
			}
		}

		Action2[] actions = scene.actions;

		for ( int i = 0 ; i < actions.length ; i++ )
		{
			Action2 action = actions[ i ];

			// Slot i of behaviorDefs and attachments matches scene action i.
			behaviorDefs[ i ] = action.build( Assets.current , this );
			attachments[ i ] = field.world.createBehavior( behaviorDefs[ i ] );
		}
	}

	@Override
	public GameObject copy()
	{
		PlayableSceneNode node = new PlayableSceneNode();
		
		super.copyTo( node );
		
		node.sceneIndex = sceneIndex;

		// The new node gets its own fresh copies instead of sharing these.
		node.rebuild();

		return node;
	}

	@Override
	public void draw( Canvas2 canvas )
	{
		GameScene scene = (GameScene) Assets.current;

		// With no scene or a paused world, control falls through to the base draw.
		if ( scene != null && !scene.world.paused )
		{
			for ( int i = 0 ; i < boneNodes.length ; i++ )
			{
				boneNodes[i].draw( canvas );
			}

			return;
		}

		super.draw( canvas );
	}

	public static Vector2D sharedBuffer = new Vector2D();

	@Override
	public void update( int delta )
	{
		// The base update always runs; the copies update only while a scene exists and is not
		// paused.
		super.update( delta );

		GameScene field = (GameScene) Assets.current;

		if ( field != null )
		{
			if ( field.world.paused )
			{
				return;
			}

			for ( int i = 0 ; i < boneNodes.length ; i++ )
			{
				GameObject object = boneNodes[i];

				object.update( delta );

				PhysicsBody body = object.getBody();

				if ( body != null)
				{
					// The body's pose overwrites whatever the copy's own update set.
					object.setX( (int) body.getPosition().x );
					object.setY( (int) body.getPosition().y );

					object.setRotation( (float) Math.toDegrees( body.getAngle() ) );
				}
			}
		}
	}
	
	void rebuild()
	{
		SceneTemplate template = GameResources.getInstance().boxes[ sceneIndex ];

		// Copy i matches template entry i; childLinks and the loop in refresh rely on that order.
		boneNodes = new GameObject[ template.templates.length ];

		for ( int i = 0 ; i < boneNodes.length ; i++ )
		{
			GameObject bone = boneNodes[i] = template.getTemplate( i ).copy();

			ActionContext context = bone.getContext();

			// An actionIndex of -1 means no linked record. Otherwise the record gets this copy and
			// its parent, and its script runs at once, before the copy's own script.
			if ( bone.actionIndex != -1 )
			{
				ActionContext linked = (ActionContext) GameResources.getInstance().records.elementAt( bone.actionIndex );

				if ( linked != null && linked.script != null )
				{
					linked.object = bone;
					linked.parent = bone.getParent();

					linked.script.run( GameResources.getInstance() , linked );
				}
			}
			
			if ( context != null && context.script != null )
			{
				context.script.run( GameResources.getInstance() , context );
			}
		}

		// This is a second pass because links may point to later copies. For example, links {2,0}
		// on copy 1 give children [copy 2, copy 0].
		for ( int i = 0 ; i < boneNodes.length ; i++ )
		{
			GameObject bone = boneNodes[ i ];

			short [] links = template.childLinks[ i ];

			int size = links.length;

			if ( size > 0 )
			{
				bone.children = new GameObject[ links.length ];

				for ( int j = 0 ; j < size ; j++ )
				{
					bone.children[ j ] = boneNodes[ links[ j ] ];
				}
			}
		}

		Action2[] actions = template.actions;

		// Entries stay null until refresh or reset fills them; clearBindings skips
		// nulls.
		behaviorDefs = new BehaviorDef[ actions.length ];
		attachments = new Behavior2[ actions.length ];
	}

	public void clearBindings()
	{
		GameScene field = (GameScene) Assets.current;

		PhysicsWorld world = field.world;

		for ( int i = 0 ; i < attachments.length ; i++ )
		{
			Behavior2 behavior = attachments[ i ];

			if ( behavior != null )
			{
				world.removeBehavior( behavior );
			}
		}

		for ( int i = 0 ; i < boneNodes.length ; i++ )
		{
			PhysicsBody body = boneNodes[i].getBody();

			if ( body != null )
			{
				world.destroyBody( body );
			}
		}
	}

	@Override
	public void syncBody()
	{
		// Bodies and behaviors are rebuilt at the node's current transform.
		clearBindings();

		refresh();
	}
	
};
